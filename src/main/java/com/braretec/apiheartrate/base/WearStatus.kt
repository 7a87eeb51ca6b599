package com.braretec.apiheartrate.base

/**
 * 手环检测状态
 */
enum class WearStatus {

    /**
     * With only two constants, an exhaustive when needs both branches.
     */
    Loosen,//松
    OverTime,//超时

}
