/*
 * Declares AdapterResult, an empty class with no properties or methods.
 */
package adapter

class AdapterResult
