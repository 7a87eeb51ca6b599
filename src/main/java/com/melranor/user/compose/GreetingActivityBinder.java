/*
 * Route binder for GreetingActivity that casts the target object and ignores the bundle.
 */
package com.melranor.user.compose;

import android.os.Bundle;

import router.RouteBinder;

public class GreetingActivityBinder implements RouteBinder {

    @Override
    public void bind(Object obj, Bundle bundle) {
        GreetingActivity greetingActivity = (GreetingActivity) obj;
    }
}
