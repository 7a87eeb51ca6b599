package com.braretec.apiheartrate.base

/**
 * 心率模式
 *
 * @param raw 0x01 - 自动-动态心率
 * 0x02 - 自动-静态心率
 * 0x03 - 强制-动态心率
 */
enum class HeartRateMode(val raw: Int) {
    AutoDynamic(1),
    AutoStatic(2),
    ForceDynamic(3),
    ;

    companion object {
        /**
         * Throws NoSuchElementException for any raw value other than 1, 2 or 3.
         */
        fun fromRaw(raw: Int) = HeartRateMode.values().first { it.raw == raw }
    }
}
