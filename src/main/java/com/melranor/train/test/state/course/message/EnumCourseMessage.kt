/*
 * Lists the message kinds for the course state machine. Each CourseMessage carries one in
 * enumCourseMessage, and each state branches on it.
 */
package com.melranor.train.test.state.course.message

/**
 * 课程状态机消息列表
 */
enum class EnumCourseMessage {

    VIDEO_PLAY,

    SHOW_HEART_RATE,

    SHOW_DISCONNECT,

    SHOW_CONNECTED,

    SHOW_EXCEPTION,

    NETWORK_RESUME,

    VIDEO_RELOAD,

    NETWORK_LOST,

    ON_VIDEO_PAUSE,

    ON_VIDEO_RESUME,

    ON_MIRROR_RESUME,

    ON_BACK_PRESS,

    RE_CONNECT,

    CLEAR,

    PLAYING_SHOW,

    HIDE_PAUSE_MASK,

    ON_CONNECT_DEVICE

}
