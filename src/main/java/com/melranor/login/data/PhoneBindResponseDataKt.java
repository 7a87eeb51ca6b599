package com.melranor.login.data;

//绑定手机号
public final class PhoneBindResponseDataKt {

    /**
     * 用户不存在
     */
    public final static int PHONE_BIND_ERROR_NOT_EXIST = -1;

    /**
     * 用户绑定手机号操作错误
     */
    public final static int PHONE_BIND_ERROR_BINDING = -2;
}
