/*
 * Returns the view model's fully qualified class name, which serves as its key.
 */
package com.melranor.login.viewmodel;

public final class BindPhoneVerifyViewModelKeys {
    public static String getClassName() {
        return "com.melranor.login.viewmodel.BindPhoneVerifyViewModel";
    }
}
