/*
 * Gson-mapped region list whose entries form a tree through child, with each entry supplying its
 * title as the text a picker wheel displays; @Keep preserves the classes for reflective parsing.
 */
package com.melranor.viaui.picker

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.contrarywind.interfaces.IPickerViewData

@Keep
class CityDataBean {
    val regions: List<CityBean> = ArrayList()

    @Keep
    data class CityBean(
        val code: String,
        @SerializedName("parent_id") val parentId: String,
        @SerializedName("regions_id") val regionId: String,
        @SerializedName("is_hot") val isHot: String,
        val title: String,
        var child: List<CityBean> = ArrayList()
    ) : IPickerViewData {
        override fun getPickerViewText(): String = title
    }
}
