// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack only): the entry to a guide shown over
// a fragment's screen.
package com.app.hubert.guide;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {
    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }
}
