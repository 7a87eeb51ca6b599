/*
 * Singleton exposing two fixed sample objects, a weekly report and an upgrade response. Both are
 * built once when the class loads, so every getter call returns the same instance.
 */
package com.melranor.home.data.mock;

import com.melranor.common.upgrade.data.UpgradeResponseData;
import com.melranor.home.data.WeeklyReportData;

import org.jetbrains.annotations.NotNull;

public final class MockData {

    @NotNull
    public static final MockData INSTANCE = new MockData();

    @NotNull
    private static final WeeklyReportData weeklyReportData = new WeeklyReportData("testuser", "", 4, "10", "19");

    @NotNull
    private static final UpgradeResponseData upgradeData = new UpgradeResponseData(true, true, 1, "1.0.6", " sda ", "https://apk.example/dev/app-1.0.6-uat.apk", "");

    /**
     * Private, so INSTANCE stays the only object.
     */
    private MockData() {
    }

    @NotNull
    public final UpgradeResponseData getUpgradeData() {
        return upgradeData;
    }

    @NotNull
    public final WeeklyReportData getWeeklyReportData() {
        return weeklyReportData;
    }
}
