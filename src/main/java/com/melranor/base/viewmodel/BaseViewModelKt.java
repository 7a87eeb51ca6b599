/*
 * Holds a single string constant used as a flag that re-login is required.
 */
package com.melranor.base.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class BaseViewModelKt {
    //需要登录flag
    @NotNull
    public static final String AUTH_RE_LOGIN="auth_re_login";
}
