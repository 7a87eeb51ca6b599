/*
 * Swaps drawable id 0, never a valid Android resource, for R.drawable.logo and returns any other
 * id unchanged.
 */
package com.melranor.common.share;

import com.melranor.common.R;

public final class ShareConfigKt {
    public static final int drawableCheckSelf(int drawable) {
        if (drawable == 0) {
            return R.drawable.logo;
        }
        return drawable;
    }
}
