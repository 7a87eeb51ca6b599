/*
 * Supplies the BindPhoneVerifyViewModel key both statically and as a Provider; checkNotNull throws
 * NullPointerException if the name were null.
 */
package com.melranor.login.viewmodel;

import javax.inject.Provider;

public final class BindPhoneVerifyViewModelMapKey implements Provider<String> {

    public static String getMapKey() {
        return dagger.internal.Preconditions.checkNotNull(BindPhoneVerifyViewModelKeys.getClassName());
    }

    @Override
    public String get() {
        return BindPhoneVerifyViewModelMapKey.getMapKey();
    }
}
