/*
 * Scenario modes selectable by index, with `fromIndex` turning an index back into a mode.
 */
package com.braretec.apiheartrate.base

/**
 * 情景模式
 */
enum class ScenarioType {

    Lesson,         //0 - 学习模式
    QuickWalk,      //1 - 快走模式
    Daily,          //2 - 日常模式
    ;

    companion object {
        /**
         * Any index other than 0 or 1, including negatives, maps to `Daily`. So fromIndex(2) and
         * fromIndex(-1) both give `Daily`.
         */
        fun fromIndex(index:Int): ScenarioType {
            return when(index){
                0 -> Lesson
                1 -> QuickWalk
                else -> Daily
            }
        }
    }


}
