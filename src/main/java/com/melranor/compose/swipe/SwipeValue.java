package com.melranor.compose.swipe;

/**
 * 滑动状态
 */
public enum SwipeValue {
    /**
     * 完全隐藏
     */
    Hidden,
    /**
     * 完全打开
     */
    Open;
}
