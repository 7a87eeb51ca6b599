/*
 * Navigation contract for user-module record screens: each method receives a Context to start
 * from, and all but navRecordTrain also take an int label.
 */
package com.melranor.user.api.router;

import android.content.Context;

import router.ModuleService;

import org.jetbrains.annotations.NotNull;

public interface IUserService extends ModuleService {
    /**
     * 记录血脂
     */
    void navRecordBloodFat(@NotNull Context context, int label);

    /**
     * 记录训练
     */
    void navRecordTrain(@NotNull Context context);

    /**
     * 记录腰围
     */
    void navBeldaVo(@NotNull Context context, int label);

    /**
     * 记录体重
     */
    void navRecordWeight(@NotNull Context context, int label);

    /**
     * 记录体态
     */
    void navRecordBodyPhoto(@NotNull Context context, int label);
}
