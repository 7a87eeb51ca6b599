/*
 * Gson model for a nested region tree. The root holds the top-level regions, and each CityBean
 * holds children of its own type, so one class serves every level.
 */
package com.melranor.picker

import com.google.gson.annotations.SerializedName
import p2.IPickerViewData

class CityDataBean {
    /**
     * 城市列表
     */
    val regions: MutableList<CityBean> = ArrayList()

    data class CityBean(
        val code: String,
        /**
         * 父级id
         */
        @SerializedName("parent_id")
        val parentId: String,
        /**
         * 地点id
         */
        @SerializedName("regions_id")
        val regionId: String,
        /**
         * 是否热门城市
         */
        @SerializedName("is_hot")
        val isHot: String,
        /**
         * 名字
         */
        val title: String,

        var child: MutableList<CityBean> = ArrayList()
    ) : IPickerViewData {
        // The options picker shows each node by its title.
        override fun getPickerViewText(): String {
            return title
        }
    }
}
