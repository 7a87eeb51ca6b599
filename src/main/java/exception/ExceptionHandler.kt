/*
 * Maps a throwable to a ResultException by type. The branches are tested in order, and the first
 * match sets the code and the Chinese message.
 */
package exception

import com.google.gson.JsonParseException
import com.melranor.network.exception.ResultException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** Turns a failed request's throwable into the ResultException the view models report. */
object ExceptionHandler {

    /**
     * SocketTimeoutException is an IOException, so its branch must stay above the IOException one
     * or a timeout would report -1. A ResultException is returned unchanged.
     */
    @JvmStatic
    fun toResultException(e: Throwable): ResultException = when (e) {
        is ResultException -> e
        is HttpException -> ResultException(e.code(), "网络异常(${e.code()})")
        is SocketTimeoutException -> ResultException(-2, "网络连接超时，请稍后再试")
        is UnknownHostException, is IOException -> ResultException(-1, "网络连接失败，请检查网络")
        is JsonParseException, is JSONException -> ResultException(-3, "数据解析错误")
        else -> ResultException(-4, e.message ?: "未知错误")
    }
}
