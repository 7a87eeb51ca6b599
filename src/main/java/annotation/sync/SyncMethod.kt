/*
 * Runtime-visible annotation for functions, with a required string value and a sync flag that
 * defaults to false.
 */
package annotation.sync

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SyncMethod(
    val sync: Boolean = false, //是否同步
    val value: String
)
