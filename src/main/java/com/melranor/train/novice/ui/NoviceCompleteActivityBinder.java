/*
 * Copies route arguments from a Bundle onto a NoviceCompleteActivity: an int under from and a
 * boolean under firstCompleteGuide. A null bundle or an absent key leaves the matching setter
 * uncalled.
 */
package com.melranor.train.novice.ui;

import android.os.Bundle;

import router.RouteBinder;

public class NoviceCompleteActivityBinder implements RouteBinder {
    private static final String firstCompleteGuide = "firstCompleteGuide";
    private static final String from = "from";

    @Override
    public void bind(Object obj, Bundle bundle) {
        NoviceCompleteActivity target = (NoviceCompleteActivity) obj;
        if (bundle != null) {
            if (bundle.containsKey(from)) {
                target.setFrom(bundle.getInt(from));
            }
            if (bundle.containsKey(firstCompleteGuide)) {
                target.setFirstCompleteGuide(bundle.getBoolean(firstCompleteGuide));
            }
        }
    }
}
