/*
 * Holds two constants: a 3000 scroll interval and a 5f indicator margin.
 */
package com.melranor.login.ui;

public final class LoginSetupActivityKt {

    //初见内容自动滚动的间隔
    public final static int AUTO_SCROLL_INTERVAL = 3000;

    //指示器间距
    public final static float INDICATOR_MARGIN = 5f;
}
