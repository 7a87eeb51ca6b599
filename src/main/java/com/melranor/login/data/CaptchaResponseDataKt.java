/*
 * Defines two negative result codes, one for a failed captcha request and one for an invalid
 * captcha on check.
 */
package com.melranor.login.data;

public final class CaptchaResponseDataKt {

    /**
     * 获取验证码结果码，失败
     */
    public final static int CAPTCHA_FAILED = -1;

    /**
     *  校验验证码结果码，验证码无效
     */
    public final static int CAPTCHA_INVALID = -2;
}
