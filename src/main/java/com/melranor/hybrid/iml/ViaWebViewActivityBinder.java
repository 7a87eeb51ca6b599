/*
 * Copies route extras from a Bundle onto a ViaWebViewActivity, with title and url read as strings
 * and orientation and navHidden read as ints.
 */
package com.melranor.hybrid.iml;

import android.os.Bundle;

import router.RouteBinder;

public class ViaWebViewActivityBinder implements RouteBinder {
    private static final String title = "title";
    private static final String orientation = "orientation";
    private static final String navHidden = "navHidden";
    private static final String url = "url";

    @Override
    public void bind(Object target, Bundle values) {
        ViaWebViewActivity targetObj = (ViaWebViewActivity) target;
        if (values == null) return;
        if (values.containsKey(title))
            targetObj.setMTitle(values.getString(title));

        // Only keys that are present are applied, and because getInt is used, a value stored under
        // orientation or navHidden as another type reads back as 0.
        if (values.containsKey(orientation))
            targetObj.setMOrientation(values.getInt(orientation));
        if (values.containsKey(navHidden))
            targetObj.setMNavHidden(values.getInt(navHidden));

        if (values.containsKey(url))
            targetObj.setMUrl(values.getString(url));

    }
}
