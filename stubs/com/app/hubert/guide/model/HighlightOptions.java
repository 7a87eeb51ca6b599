// Stand-in for NewbieGuide (JitPack only): the extras of one highlight.
package com.app.hubert.guide.model;

public class HighlightOptions {
    public RelativeGuide relativeGuide;
}
