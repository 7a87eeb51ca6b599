/*
 * Creates process-wide singletons for the training module: a coroutine scope, two local databases,
 * a video cache proxy and a registered player class. All of them are lateinit, so any access
 * before init throws. The scope's SupervisorJob keeps one failed child from cancelling the others.
 */
package com.melranor.train

import android.app.Application

import com.melranor.train.database.course.LocalCourseDatabase
import com.melranor.train.database.steptest.LocalStepTestDatabase
import com.melranor.videocache.VideoCacheProxy
import com.melranor.videoplayer.player.PlayerRegistry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

import tv.danmaku.ijk.media.exo2.a_2

object TrainInitializer {
    lateinit var applicationScope: CoroutineScope
    lateinit var proxy: VideoCacheProxy
    lateinit var localCourseDatabase: LocalCourseDatabase
    lateinit var localStepTestDatabase: LocalStepTestDatabase
    fun init(application: Application) {
        applicationScope = CoroutineScope(SupervisorJob())
        localCourseDatabase = LocalCourseDatabase.getDatabase(application)
        localStepTestDatabase = LocalStepTestDatabase.getDatabase(application)
        proxy = VideoCacheProxy.VideoCacheProxyBuilder(application).build()
        PlayerRegistry.register(a_2::class.java)
    }
}
