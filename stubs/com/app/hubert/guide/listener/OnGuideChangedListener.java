// Stand-in for NewbieGuide (JitPack only): told when the guide shows, and as each of its pages is removed.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
