/*
 * Copies route extras from a Bundle onto a ViaWebShareActivity through its setters, one string key
 * at a time.
 */
package com.melranor.hybrid.iml;

import android.os.Bundle;

import router.RouteBinder;

public class ViaWebShareActivityBinder implements RouteBinder {
    private static final String url = "url";
    private static final String shareTitle = "shareTitle";
    private static final String shareContent = "shareContent";
    private static final String shareIconUrl = "shareIconUrl";
    private static final String shareSource = "shareSource";

    @Override
    public void bind(Object target, Bundle values) {
        // The cast runs before the null check, so a target of any other type throws
        // ClassCastException even when values is null.
        ViaWebShareActivity targetObj = (ViaWebShareActivity) target;
        if (values == null) return;
        // Each setter runs only for keys present in the Bundle, so missing keys leave the
        // activity's existing values untouched.
        if (values.containsKey(url)) targetObj.setMUrl(values.getString(url));

        if (values.containsKey(shareTitle)) targetObj.setShareTitle(values.getString(shareTitle));

        if (values.containsKey(shareContent)) targetObj.setShareContent(values.getString(shareContent));

        if (values.containsKey(shareIconUrl)) targetObj.setShareIconUrl(values.getString(shareIconUrl));

        if (values.containsKey(shareSource)) targetObj.setShareSource(values.getString(shareSource));


    }
}
