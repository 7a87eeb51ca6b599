/*
 * Makes toast.ToastUtil reachable as ToastUtil from the com.melranor.base.toasty package.
 */
package com.melranor.base.toasty

typealias ToastUtil = toast.ToastUtil
