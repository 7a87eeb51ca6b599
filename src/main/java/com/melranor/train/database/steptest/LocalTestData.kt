/*
 * Room entity for one heart-rate row in step_test_data_table, with the same columns as
 * LocalMeasureData but kept in its own table.
 */
package com.melranor.train.database.steptest

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "step_test_data_table")
data class LocalTestData(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "heartRateValue") val heartRateValue: Int, //心率值
    @ColumnInfo(name = "offset") val offset: Int, //心率数据时间戳偏差
    @ColumnInfo(name = "timeStamp") val timeStamp: Long   //采集时间
) : Serializable
