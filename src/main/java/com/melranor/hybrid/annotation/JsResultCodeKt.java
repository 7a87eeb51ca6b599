package com.melranor.hybrid.annotation;

/**
 * 0 alone means success. Every failure code is 1000 or above, so any nonzero code is a failure.
 */
public final class JsResultCodeKt {
    /**
     * success
     */
    public static final int SUCCEED = 0;
    /**
     * error
     */
    public static final int ERROR = 1000;
    /**
     * the method not found
     */
    public static final int NO_EXIST = 1001;
    /**
     * doesn't support the method
     */
    public static final int NO_SUPPORT = 1002;
    /**
     * error argument
     */
    public static final int ARGUMENT = 1003;
    /**
     * no permission
     */
    public static final int NO_PERMISSION = 1004;
}
