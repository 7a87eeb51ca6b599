package com.melranor.home.api;

import com.melranor.home.data.HealthNewMessage;
import com.melranor.home.data.WeeklyReportData;
import com.melranor.network.basedata.BaseData;

import j4.f_2;
import j4.o_2;
import j4.p_2;
import j4.t_2;
import j4.u_2;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 首页的接口请求
 */
public interface HomeApi {
    /**
     * All methods here are Kotlin suspend functions taking a Continuation. from_id is sent under
     * that exact name.
     */
    @Nullable
    @o_2("blood-lipid/actor/pay")
    Object demoPost(@t_2("from_id") @NotNull String str, @NotNull Continuation<? super BaseData<String>> continuation);

    @Nullable
    @f_2("blood-lipid/health-advisor/check-unread-weekly-report")
    Object requestWeeklyReport(@NotNull Continuation<? super BaseData<WeeklyReportData>> continuation);

    /**
     * Uses p_2, unlike the f_2 check call above, for the same report path family.
     */
    @Nullable
    @p_2("blood-lipid/health-advisor/dismiss-unread-weekly-report")
    Object weeklyReportLater(@NotNull Continuation<? super BaseData<Boolean>> continuation);

    /**
     * Each map entry goes out through u_2; keys must be Strings.
     */
    @Nullable
    @f_2("blood-lipid/health-advisor/new-message")
    Object requestHealthNewMessage(@u_2 @NotNull HashMap<String, Object> hashMap, @NotNull Continuation<? super BaseData<HealthNewMessage>> continuation);
}
