/*
 * Exception whose fixed message marks a not-logged-in state.
 */
package com.melranor.bledevice

class UnLoginException : Exception("未登录") {

}
