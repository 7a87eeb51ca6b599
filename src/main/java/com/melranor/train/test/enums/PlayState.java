package com.melranor.train.test.enums;

/**
 * Player states, covering playback progress plus network and dialog interruptions.
 */
public enum PlayState {
    /**
     * 准备完成状态
     */
    READY,

    /**
     * 正在播放状态
     */
    PLAYING,

    /**
     * 暂停状态
     */
    PAUSED,

    /**
     * 播放完毕状态
     */
    COMPLETE,

    /**
     * 正在重连
     */
    RECONNECT,

    /**
     * 没网络
     */
    NETWORK_INVALID,

    /**
     * 网络将弱
     */
    NETWORK_WEAK,

    /**
     * 网络恢复
     */
    NETWORK_RESUME,

    /**
     * 提示浮框显示中
     */
    DIALOG_SHOWING
}
