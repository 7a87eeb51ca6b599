package app.network.result

import com.google.gson.annotations.SerializedName

/**
 * All fields fall back to 0 or null, so check records for null before use.
 */
class Resource<T> {

    @SerializedName("pages")
    val pages: Int = 0

    @SerializedName("current")
    val current: Int = 0

    @SerializedName("records")
    val records: List<T>? = null

    @SerializedName("queryPageCode")
    val queryPageCode: String? = null

    @SerializedName("size")
    val size: Int? = null

    @SerializedName("total")
    val total: Int? = null

    // The page under the names the list screens and view models read it by.
    val data: List<T>? get() = records

    fun items(): List<T>? = records

    fun list(): List<T>? = records

    fun currentPage(): Int = current

    fun totalPage(): Int = pages

    fun total(): Int? = total
}
