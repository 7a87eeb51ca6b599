// Stand-in for Umeng share (com.umeng.umsdk:share-core, not served): how the share board shows.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int SHAREBOARD_POSITION_CENTER = 2;
    public static final int BG_SHAPE_NONE = 0;

    int position = SHAREBOARD_POSITION_BOTTOM;
    int menuItemBackgroundShape;

    // The SDK spells it "Postion".
    public void setShareboardPostion(int position) {
        this.position = position;
    }

    public void setMenuItemBackgroundShape(int shape) {
        this.menuItemBackgroundShape = shape;
    }
}
