/*
 * Declares one callback that receives a result's data, code and message as strings.
 */
package app.callback

interface ResultCallback {
    fun onResult(data: String, code: String, message: String)
}
