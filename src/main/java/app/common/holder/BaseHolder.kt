/*
 * Declares an empty abstract base class with a type parameter T and no members.
 */
package app.common.holder

abstract class BaseHolder<T>
