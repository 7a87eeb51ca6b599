/*
 * Runtime exception carrying an integer code, which stays at 0 when only a message is given.
 */
package com.melranor.android.talos.exception

class TalosException: RuntimeException {
    var code: Int = 0

    constructor(msg: String?) : super(msg)

    constructor(code: Int, msg: String?) : super(msg) {
        this.code = code
    }

    constructor(code: Int, msg: String?, cause: Throwable?) : super(msg, cause) {
        this.code = code
    }
}
