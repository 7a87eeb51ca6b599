/*
 * Provides a single static string-cleaning helper for login input.
 */
package com.melranor.login.utils;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginUtilsKt {

    // 去掉所有空白字符，null 时返回空串
    @NotNull
    public final static String removeSpace(@Nullable String txt) {
        // Each match is one whitespace character and every match is replaced, so " 1 2 " becomes
        // "12".
        String result = txt != null ? new Regex("\\s").replace(txt, "") : null;
        return result != null ? result : "";
    }
}
