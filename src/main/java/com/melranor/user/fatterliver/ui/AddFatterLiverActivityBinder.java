/*
 * Route binder for AddFatterLiverActivity that casts the target and copies no route arguments into
 * it.
 */
package com.melranor.user.fatterliver.ui;

import android.os.Bundle;

import router.RouteBinder;

public class AddFatterLiverActivityBinder implements RouteBinder {
    @Override
    public void bind(Object target, Bundle args) {
        AddFatterLiverActivity x = (AddFatterLiverActivity) target;
    }
}
