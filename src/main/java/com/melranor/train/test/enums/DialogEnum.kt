/*
 * Lists six dialog kinds as constants; declaration order sets each ordinal.
 */
package com.melranor.train.test.enums

enum class DialogEnum {
    QUIT,
    DEVICE_NOT_CONNECTED,
    DEVICE_NO_SIGNAL,
    NOT_TRAINING,
    CONTINUED,
    DEVICE_EXCEPTION,

}
