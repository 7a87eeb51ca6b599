// Stand-in for NewbieGuide (JitPack only): collects a guide's pages and shows them.
package com.app.hubert.guide.core;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the pages, label and listener that Controller reads; show builds a Controller and shows
 * it at once.
 */
public class Builder {
    final Fragment fragment;
    final List<GuidePage> pages = new ArrayList<>();
    String label;
    boolean alwaysShow;
    OnGuideChangedListener listener;

    public Builder(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Names the guide, so it shows only once unless alwaysShow. */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
