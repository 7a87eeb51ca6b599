package errors

import com.melranor.network.exception.ResultException
import retrofit2.HttpException

/**
 * Unboxes the code and message an error carries: a backend error as it is, an HTTP error by its
 * status, any other as -1.
 */
object BaseExtraction {
    fun unboxException(e: Throwable): ResultException = when (e) {
        is ResultException -> e
        is HttpException -> ResultException(e.code(), e.message())
        else -> ResultException(-1, e.message)
    }
}
