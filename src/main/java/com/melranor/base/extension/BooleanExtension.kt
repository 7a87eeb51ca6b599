/*
 * These are ternary-style Boolean helpers. When the Boolean is true they return the value or the
 * lambda's result. Otherwise they return null or the default, and each lambda runs only when its
 * branch is chosen.
 */
package com.melranor.base.extension

inline infix fun <T> Boolean.then(value: T?): T? = if (this) value else null

inline fun <T> Boolean.then(value: T, default: T): T = if (this) value else default

inline infix fun <T> Boolean.then(function: () -> T): T? = if (this) function() else null

inline fun <T> Boolean.then(function: () -> T, value: T): T =
    if (this) function() else value

inline fun <T> Boolean.then(function: () -> T, default: () -> T): T =
    if (this) function() else default()

