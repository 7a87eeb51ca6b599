/*
 * Lists the message kinds for the test state machine. Several names match the course messages,
 * such as SHOW_DISCONNECT and RE_CONNECT.
 */
package com.melranor.train.test.state.test.message

/**
 * 测试状态机消息列表
 */
enum class EnumTestMessage {

    INSERT_HEART,

    SHOW_DISCONNECT,

    SHOW_EXCEPTION,

    SHOW_INTERRUPT,

    START_CLICK,

    NETWORK_RESUME,

    ON_VIDEO_PAUSE,

    ON_VIDEO_RESUME,

    FLOW_NUM,

    RE_CONNECT,

}
