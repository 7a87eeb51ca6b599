package train.api

val allReportActions = arrayOf(
    "doctor_recommend_code",        //医生推荐
    "personal_info_submit",         //个人信息提交
    "personal_info_audit_result",   //个人信息审核
    "upload_lipid",                 //血脂仪
    "device_application_submit",    //设备申请
    "helper_audit_result",
    "stair_test",                   //台阶测试
    "stair_test_result",            //台阶测试结果
    "upload_lipid_sannuo"           //三诺血脂仪
)

/**
 * This is allReportActions without the two stair-test actions, so add new entries to both lists.
 */
val filteredReportActions = arrayOf(
    "doctor_recommend_code",        //医生推荐
    "personal_info_submit",         //个人信息提交
    "personal_info_audit_result",   //个人信息审核
    "upload_lipid",                 //血脂仪
    "device_application_submit",    //设备申请
    "helper_audit_result",
    "upload_lipid_sannuo"           //三诺血脂仪
)
