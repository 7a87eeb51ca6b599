/*
 * Immutable pairing of a test message kind with a string value, for passing around test message
 * state.
 */
package app.test.message

import com.melranor.train.test.state.test.message.EnumTestMessage

class TestMessageState{

    val enumTestMessage : EnumTestMessage
    val value : String

    constructor(enumTestMessage: EnumTestMessage, value: String) {
        this.enumTestMessage = enumTestMessage
        this.value = value
    }

    /**
     * Readable form for logging that shows both fields.
     */
    override fun toString(): String {
        return "enumTestMessage == $enumTestMessage   value == $value"
    }
}
