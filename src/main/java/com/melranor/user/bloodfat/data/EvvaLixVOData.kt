package com.melranor.user.bloodfat.data

/**
 * Holds only the four lipid values, without id, marks or report time.
 */
class EvvaLixVOData (
     val tg: String, //甘油三酯
     val tc: String, //总胆固醇
     val hdlc: String, //高密度脂蛋白胆固醇
     val ldlc: String//低密度脂蛋白胆固醇
)
