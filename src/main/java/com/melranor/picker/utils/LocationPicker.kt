/*
 * Loads a three-level region tree from a JSON asset into three parallel lists of titles, then
 * shows them in a linked three-wheel options picker. initJsonData must run before showPickerView,
 * or the wheels are empty. The lists live in this singleton, so every later picker shares them. On
 * submit, the three selected indices are mapped back to titles and passed to the listener.
 */
package com.melranor.picker.utils

import android.content.Context
import android.graphics.Color
import com.google.gson.Gson
import com.melranor.picker.CityDataBean
import com.melranor.picker.listener.OnLocationSelectListener
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import l2.OptionsPickerBuilder

object LocationPicker {
    /**
     * This is the parsed root of the tree, and it is null when reading or parsing failed.
     */
    private var locationJsonData: CityDataBean? = null

    /**
     * Index i in all three lists refers to the same province. optionsCityItems[i][j] and
     * optionsRegionItems[i][j] refer to the same city.
     */
    private var optionsProvinceItems: MutableList<String> = ArrayList()
    private val optionsCityItems: MutableList<MutableList<String>> = ArrayList()
    private val optionsRegionItems: MutableList<MutableList<MutableList<String>>> = ArrayList()

    /**
     * Lines are joined without separators. On an IOException the error is logged and whatever was
     * read so far is returned, which may be an empty string.
     */
    private fun getJson(context: Context, fileName: String = "city.json"): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager = context.assets
            BufferedReader(
                InputStreamReader(assetManager.open(fileName))
            ).use { bf ->
                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * Any parse error is logged and turned into null, and initJsonData then adds nothing.
     */
    private fun parseData(result: String): CityDataBean? {
        return try {
            Gson().fromJson(result, CityDataBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun initJsonData(context: Context) {
        // 解析数据
        locationJsonData = parseData(getJson(context))

        // Each province adds one entry to each of the three lists, so they keep equal lengths.
        locationJsonData?.regions?.also { cityBeans ->
            for (cityBean in cityBeans) { // 遍历省份
                optionsProvinceItems.add(cityBean.title) // 省份
                val cityList: MutableList<String> = ArrayList() // 该省的城市列表（第二级）
                val regionList: MutableList<MutableList<String>> = ArrayList() // 该省的所有地区列表（第三级）
                for (i in cityBean.child.indices) { // 遍历该省份的所有城市
                    cityList.add(cityBean.child[i].title) // 添加城市
                    val cityAreaList: MutableList<String> = ArrayList() // 该城市的所有地区列表
                    for (j in cityBean.child[i].child.indices) {
                        val areaBean = cityBean.child[i].child[j]
                        val areaName = areaBean.title
                        cityAreaList.add(areaName) // 添加该城市的所有地区数据
                    }
                    regionList.add(cityAreaList) // 添加城市对应地区列表
                }
                optionsCityItems.add(cityList) // 该省的城市列表
                optionsRegionItems.add(regionList) // 该省的所有地区列表
            }
        }
    }

    fun showPickerView(context: Context, onLocationSelectListener: OnLocationSelectListener) {
        val optionsPickerView = OptionsPickerBuilder(
            context
        ) { options1, options2, options3, _ ->
            //返回的分别是三个级别的选中位置
            val provinceStr = if (optionsProvinceItems.size > 0) {
                optionsProvinceItems[options1]
            } else {
                ""
            }

            val cityStr = if (optionsCityItems.size > 0
                && optionsCityItems[options1].size > 0
            ) {
                optionsCityItems[options1][options2]
            } else {
                "" // 对于无市级地区的城市，这里显示为空,取决于业务需求是否显示
            }
            // The outer check reads optionsCityItems, which grows in step with optionsRegionItems,
            // so it also guards the region list's first index.
            val regionStr = if (optionsCityItems.size > 0
                && optionsRegionItems[options1].size > 0 && optionsRegionItems[options1][options2].size > 0
            ) {
                optionsRegionItems[options1][options2][options3]
            } else {
                "" // 对于无区级地区的城市,这里显示为空,取决于业务需求是否显示
            }
            // For example, take provinces [A, B] where B's second city B2 has areas [x, y, z].
            // Indices (1, 1, 2) give "B", "B2" and "z".
            onLocationSelectListener.onSelect(provinceStr, cityStr, regionStr)
        }
            .setCancelable(true)
            .setDividerColor(Color.parseColor("#DDDDDD")) // 设置选中项上下两根分割线的颜色
            .setBgColor(Color.WHITE)
            .setSubmitColor(Color.parseColor("#7E75D9"))
            .setCancelColor(Color.parseColor("#7E75D9"))
            .setTextColorCenter(Color.parseColor("#010101"))
            .setTextColorOut(Color.parseColor("#A4A4A4"))
            .setContentTextSize(18)
            .build<Any>()
        // The casts only widen the static element types for the picker's generic API. No copy is
        // made, so the wheels show the singleton's lists as they stand.
        optionsPickerView.setPicker(
            optionsProvinceItems as List<Any>,
            optionsCityItems as List<MutableList<Any>>,
            optionsRegionItems as List<MutableList<MutableList<Any>>>
        )
        optionsPickerView.show()
    }
}
