/*
 * Commands and readings exchanged with the armband. They range from device info and battery to
 * heart-rate, sport, scenario and wear settings.
 */
package com.braretec.apiheartrate.base

enum class FBKArmBandCmd {
    Battery,
    /**
     * Alert threshold for heart rate.
     */
    Threshold,              // 心率预警阈值设置 设置
    SyncTime,
    StepFrequency,          // 步数频率
    Serial,
    RealTimeOxygen,
    Firmware,
    Hardware,
    Software,
    SystemId,
    Manufacture,
    HeartRate,
    ModelNum,
    Unbind,
    PlayStatus,
    Reset,
    BatteryStatus,
    Notify,
    RateInitial,
    SportMode,
    DailyMode,
    DeviceMode,
    Pressure,
    AckMotion,
    CurrentTime,
    SportModeDetail,
    DisturbTime,
    ExitAlgorithm,
    HeartRateLog,
    LightControl,
    DynamicRate,
    OTAFailed,
    HeartRateMode,
    Gymnastics,
    MockRate,
    WearDetection,
    Scenario
}
