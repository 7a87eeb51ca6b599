/*
 * Builds the route to BindPhoneVerifyActivity. builder() returns a builder fixed to its route
 * path, and setShowBack stores the flag under the same showBack key that
 * BindPhoneVerifyActivityBinder reads back.
 */
package com.melranor.login.ui;

import app.router.ActivityRoute;

public class BindPhoneVerifyActivityRouter {

    public static BindPhoneVerifyActivityBuilder builder() {
        return new BindPhoneVerifyActivityBuilder();
    }

    public static class BindPhoneVerifyActivityBuilder extends ActivityRoute.Builder<BindPhoneVerifyActivityBuilder> {
        BindPhoneVerifyActivityBuilder() {
            super("/com.melranor.login.ui.bindphoneverifyactivity");
        }

        public BindPhoneVerifyActivityBuilder setShowBack(boolean showBack) {
            super.withBoolean("showBack", showBack);
            return this;
        }
    }

}
