package log

/** Where the band SDK's log lines go when the app hands one in. */
interface Logger2 {
    fun log(level: Int, msg: String)
}
