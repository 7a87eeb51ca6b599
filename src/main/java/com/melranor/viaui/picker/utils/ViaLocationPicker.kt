/*
 * Loads a nested province, city and district list from the city.json asset, keeps it in memory,
 * and shows it in a GenericPickerBuilder picker. showPickerView launches on the main scope and
 * takes a mutex. It parses on the IO dispatcher only while the province list is empty. It then
 * hands the picker three index-aligned lists and reports the chosen titles through ResultCallback.
 * Because the lists live in an object, later calls reuse them without reading the asset again.
 */
package com.melranor.viaui.picker.utils

import android.content.Context
import app.callback.ResultCallback
import app.picker.GenericPickerBuilder
import com.melranor.viaui.picker.CityDataBean
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object ViaLocationPicker {
   private const val CITY_JSON = "city.json"
   private var cityData: CityDataBean? = null
   /**
    * provinces[i], cities[i] and districts[i] describe the same region, and cities[i][j] and
    * districts[i][j] describe the same city, so one set of picker indices addresses all three.
    */
   private var provinces = mutableListOf<String>()
   private val cities = mutableListOf<MutableList<String>>()
    private val districts = mutableListOf<MutableList<MutableList<String>>>()
    /**
     * Serializes the emptiness check and the parse, so two quick calls cannot both fill the lists
     * and duplicate every entry.
     */
    private val parseLock = Mutex()

    /**
     * Joins the file's lines with no separators; on IOException it prints the trace and returns
     * whatever was read so far, possibly nothing.
     */
    private fun readAssetFile(context: Context, fileName: String = CITY_JSON): String {
        val stringBuilder = StringBuilder()
        try {
            BufferedReader(InputStreamReader(context.assets.open(fileName))).use { reader ->
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * Appends to the shared lists without clearing them, so it relies on the caller's empty check
     * to run once. For example, a region with two cities, the first having three districts, adds
     * its title to provinces, [c0, c1] to cities and [[d0, d1, d2], [...]] to districts.
     */
    private fun parseCityData(context: Context) {
        val json = readAssetFile(context, CITY_JSON)
        cityData = parseJson(json)

        // If parsing failed or regions is null, nothing is added, provinces stays empty and the
        // next showPickerView call tries again.
        cityData?.regions?.let { regions ->
            for (i in regions.indices) {
                val province = regions[i]
                provinces.add(province.title)
                val tempCities = mutableListOf<String>()
                val tempDistricts = mutableListOf<MutableList<String>>()
                for (j in province.child.indices) {
                    val city = province.child[j]
                    tempCities.add(city.title)
                    val tempDistrict = mutableListOf<String>()
                    for (k in city.child.indices) {
                        tempDistrict.add(city.child[k].title)
                    }
                    tempDistricts.add(tempDistrict)
                }
                cities.add(tempCities)
                districts.add(tempDistricts)
            }
        }
    }

    /**
     * Any exception from Gson, including malformed JSON, is printed and turned into null, so the
     * caller skips filling the lists.
     */
    private fun parseJson(json: String): CityDataBean? {
        return try {
            com.google.gson.Gson().fromJson(json, CityDataBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    fun showPickerView(
        context: Context,
        onLocationSelectListener: ResultCallback
    ){
        // Each call creates a new MainScope, so the picker is built and shown on the main thread
        // once the parse step finishes.
        MainScope().launch {
            // The city list is parsed off the main thread on first use only
            parseLock.withLock {
                if (provinces.isEmpty()) {
                    withContext(Dispatchers.IO) {
                        parseCityData(context)
                    }
                }
            }
            // The callback turns the three selected indices back into titles and uses an empty
            // string for any level without entries.
            val pickerView = GenericPickerBuilder(context) { options1, option2, options3,_ ->
                val provinceText = if (provinces.isNotEmpty()) provinces[options1] else ""
                // A province with no cities gives "" for the city instead of indexing an empty
                // list.
                val cityText = if (cities.isNotEmpty() && cities[options1].size > 0) {
                    cities[options1][option2]
                } else {
                    ""
                }
                // Likewise, a city with no districts gives "" for the district.
                val districtText = if (cities.isNotEmpty() && districts[options1].isNotEmpty() && districts[options1][option2].size > 0) {
                    districts[options1][option2][options3]
                } else {
                    ""
                }
                onLocationSelectListener.onResult(provinceText, cityText, districtText)
            }.setCancelable(true).build<String>()

            // The three index-aligned lists are handed over together, so the indices reported to
            // the callback above address the same entries.
            pickerView.setPicker(provinces, cities, districts)
            pickerView.show()


        }
    }
}
