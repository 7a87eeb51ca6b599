package com.melranor.login.route;

import org.jetbrains.annotations.NotNull;

/**
 * 初见完善个人信息状态
 */
public final class ILoginServiceKt {

    /**
     * 完善个人信息的页面key值
     */
    @NotNull
    public final static String UNKNOWN = "unknown";

    /**
     * 跳过
     */
    @NotNull
    public final static String SKIP_ONBOARD = "skip_onboard";

    /**
     * 个人信息
     */
    @NotNull
    public final static String PERSONAL_STATUS_SUBMIT = "personal_info_submit";

    /**
     * 血脂
     */
    @NotNull
    public final static String UPLOAD_LIPID = "upload_lipid";

    /**
     * 器械
     */
    @NotNull
    public final static String DEVICE_APPLICATION_SUBMIT = "device_application_submit";

    /**
     * 初步评估
     */
    @NotNull
    public final static String TAIR_TEST = "stair_test";

    /**
     * 评估结果
     */
    @NotNull
    public final static String ESTIMATION_RESULT = "stair_test_result";

    /**
     * 医生推荐码
     */
    @NotNull
    public final static String DOCTOR_RECOMMEND_CODE = "doctor_recommend_code";

    //helper
    /**
     * 个人信息审核结果
     */
    @NotNull
    public final static String PERSONAL_INFO_ASSESS_RESULT = "personal_info_audit_result";

    /**
     * 亲友审核状态
     */
    @NotNull
    public final static String HELPER_ASSESS_RESULT = "helper_audit_result";
}
