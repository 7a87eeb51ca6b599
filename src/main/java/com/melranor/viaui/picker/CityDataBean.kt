package com.melranor.viaui.picker

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import com.contrarywind.interfaces.IPickerViewData as a

@Keep
class CityDataBean {
    val regions: List<CityBean> = ArrayList()

    @Keep
    data class CityBean(
        val code: String,
        @c_2("parent_id") val parentId: String,
        @c_2("regions_id") val regionId: String,
        @c_2("is_hot") val isHot: String,
        val title: String,
        var child: List<CityBean> = ArrayList()
    ) : a {
        override fun getPickerViewText(): String = title
    }
}
