/*
 * Holds this module's name as a top-level constant, the string login.
 */
package com.melranor.login.ui

val moduleName: String = "login"
