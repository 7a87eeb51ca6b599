/*
 * Holds four string keys for phone-binding values.
 */
package com.melranor.login.viewmodel;

import org.jetbrains.annotations.NotNull;

//绑定手机号
public final class PhoneBindViewModelKt {
    @NotNull
    public final static String PHONE_NUMBER = "phone_number";
    @NotNull
    public final static String PURPOSE = "purpose";
    /**
     * This key is camelCase, unlike the other snake_case keys, so it must be matched exactly.
     */
    @NotNull
    public final static String SESSION_ID = "sessionId";
    @NotNull
    public final static String MSG_ID = "msg_id";
}
