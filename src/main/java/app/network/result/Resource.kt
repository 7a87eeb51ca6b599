package app.network.result

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields fall back to 0 or null, so check records for null before use.
 */
class Resource<T> {

    @c_2("pages")
    val pages: Int = 0

    @c_2("current")
    val current: Int = 0

    @c_2("records")
    val records: List<T>? = null

    @c_2("queryPageCode")
    val queryPageCode: String? = null

    @c_2("size")
    val size: Int? = null

    @c_2("total")
    val total: Int? = null

    // The page under the names the list screens and view models read it by.
    val data: List<T>? get() = records

    fun items(): List<T>? = records

    fun list(): List<T>? = records

    fun currentPage(): Int = current

    fun totalPage(): Int = pages

    fun total(): Int? = total
}
