/*
 * Sealed set of code-box styles: a bottom underline or a full square.
 */
package com.melranor.compose.verifycode

sealed class VerifyType {
    // 以验证码框底部横线作为验证码框
    object BottomLine : VerifyType()

    // 以正方形作为验证码框
    object Square : VerifyType()
}
