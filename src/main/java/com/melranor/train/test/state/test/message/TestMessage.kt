/*
 * Pairs an EnumTestMessage kind with a string value as read-only properties.
 */
package com.melranor.train.test.state.test.message

class TestMessage(
    val enumTestMessage: EnumTestMessage,
    val value: String
)
