/*
 * Hosts a PreviewVideoView player inside Compose and layers pause/resume, mute, timer and
 * error-retry overlays over it, each switched on by a ComposePreviewConfig flag. The player
 * instance is remembered once and driven from three directions: a lifecycle observer pauses and
 * resumes it, PreviewListenerBase callbacks copy its state into Compose state, and the overlays
 * read that state and call back into the player. playbackState, totalDuration, isMuted,
 * isUserPaused and isPlayError are the shared state. The timers receive them as lambdas, so the
 * values are read inside the child composables. formatTime renders the count-up timer text.
 */
package com.melranor.compose.video

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.melranor.compose.R
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.analytics.TrackUtil
import com.melranor.compose.video.config.ComposeResizeMode
import com.melranor.compose.video.config.ComposeTimerType
import com.melranor.videoplayer.view.PreviewVideoView
import composepreview.ComposePreviewConfig
import kotlinx.coroutines.delay
import listener.PreviewListenerBase
import log2.XLogger

/**
 * Composable lambda that draws the play_icon_preview drawable with the content description
 * play_icon.
 */
val previewLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.play_icon_preview),
        contentDescription = "play_icon"
    )
}

/**
 * Video preview with optional play, mute and timer overlays.
 */
@Composable
fun ComposePreviewVideo(
    config: ComposePreviewConfig, url: String
) {
    // Shared by the retry button's clickable; because indication is null, taps show no ripple.
    val intractionSource = remember { MutableInteractionSource() }
    val context = LocalContext.current
    // Created once and kept across recompositions by remember; the same instance is handed to
    // AndroidView, the listener and the overlays, and is released in onDispose.
    val previewVideo = remember { PreviewVideoView(context) }
    // Starts from the player's currentState and is then overwritten by the listener: 1 in
    // onPrepared, 2 in onResume or after a toggle, 5 in onPause and 6 in onComplete.
    var playbackState by remember { mutableStateOf(previewVideo.currentState) }
    // Stays 0 until onPrepared reads the player's duration; both timers do nothing while it is 0.
    var totalDuration by remember { mutableStateOf(0L) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts muted exactly when the mute icon is shown. onPrepared applies this value to the
    // player, so a toggle made before preparation still takes effect.
    var isMuted by remember { mutableStateOf(config.muteShow) }
    // Set by the listener's onPause and cleared by onResume or the toggle; while it is true, the
    // lifecycle observer neither pauses nor resumes the player.
    var isUserPaused by remember { mutableStateOf(false) }
    var isPlayError by remember { mutableStateOf(false) }
    // Remembers the url last passed to setUp, so the AndroidView update block can tell when the
    // caller passes a new one.
    var setUpUrl by remember { mutableStateOf(url) }

    // The clip applies the rounded corners to the video and to every overlay drawn inside the Box.
    val boxModifier = Modifier
        .fillMaxWidth()
        .padding(
            start = config.horizontalMargin.dp,
            end = config.horizontalMargin.dp,
            top = 17.dp
        )
        .clip(RoundedCornerShape(config.corner.dp))

    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.TopStart
    ) {
        //监听生命周期处理暂停与播放
        DisposableEffect(lifecycleOwner) {
            // The state variables are delegated to MutableState, so this lambda reads their
            // current values at each event, not the values from when the effect ran.
            val observer = LifecycleEventObserver { _, event ->
                if (Build.VERSION.SDK_INT <= 23) {
                    when (event) {
                        Lifecycle.Event.ON_RESUME -> if (!isUserPaused) previewVideo.onVideoResume(
                            false
                        )

                        Lifecycle.Event.ON_STOP -> if (!isUserPaused) previewVideo.onVideoPause()
                        else -> Unit
                    }
                } else {
                    when (event) {
                        Lifecycle.Event.ON_STOP -> if (!isUserPaused) previewVideo.onVideoPause()
                        Lifecycle.Event.ON_START -> if (!isUserPaused) previewVideo.onVideoResume(
                            false
                        )

                        else -> Unit
                    }

                }
            }
            // The callbacks write into Compose state, which recomposes the overlays. onPause also
            // records a user pause and sends the status 1 tracking event when controlEventId is
            // set.
            previewVideo.setPreviewUpdate(object : PreviewListenerBase {
                override fun onPrepared() {
                    XLogger.logWarn("ComposePreviewVideo", "onPrepared")
                    totalDuration = previewVideo.duration
                    playbackState = 1
                    // Mute is applied only once the player is prepared, using whatever isMuted
                    // holds at that moment.
                    if (isMuted) {
                        previewVideo.setNeedMute(true)
                    } else {
                        previewVideo.setNeedMute(false)
                    }
                }

                override fun onComplete() {
                    XLogger.logWarn("ComposePreviewVideo", "onComplete")
                    playbackState = 6
                }

                override fun onError() {
                    isPlayError = true
                }

                override fun onPause() {
                    XLogger.logWarn("ComposePreviewVideo", "onPause")
                    playbackState = 5
                    isUserPaused = true
                    if (config.controlEventId.isNotEmpty()) {
                        TrackUtil.trackEventWithProperties(
                            config.controlEventId,
                            config.pageName,
                            mapOf("status" to "1")
                        )
                    }
                }

                override fun onResume() {
                    XLogger.logWarn("ComposePreviewVideo", "onResume")
                    playbackState = 2
                    isUserPaused = false
                }
            })

            // FILL_WIDTH passes 1 to setScreenType; any other resize mode passes 4.
            if (config.resizeMode == ComposeResizeMode.FILL_WIDTH) {
                previewVideo.setScreenType(1)
            } else {
                previewVideo.setScreenType(4)
            }

            lifecycleOwner.lifecycle.addObserver(observer)
            // Runs when the composable leaves the composition or lifecycleOwner changes; it
            // releases the player before detaching the observer.
            onDispose {
                previewVideo.release()
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        // factory calls setUp and startPlay with the url of the current composition; update
        // does so only when the url has changed since.
        AndroidView(
            factory = {
                previewVideo.apply {
                    setUp(url, true, null, "")
                    startPlayLogic()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(config.height.dp),
            update = {
                if (setUpUrl != url) {
                    // Recording the new url first stops later update calls with the same url from
                    // setting it up again. For example, a change from url A to B sets up B once,
                    // and further recompositions with B do nothing.
                    setUpUrl = url
                    previewVideo.apply {
                        setUp(url, true, null, "")
                        startPlayLogic()
                    }
                }
            }
        )

        if (config.controlShow) {
            // A tap on the centre control resumes from 5 and sends a status 0 event, or restarts
            // from 6. In every case it sets playbackState to 2, which hides the control.
            PlayerControls(
                modifier = Modifier
                    .align(Alignment.Center),
                onPauseToggle = {
                    if (previewVideo.currentState == 5) {
                        previewVideo.onVideoResume(false)
                        isUserPaused = false
                        if (config.controlEventId.isNotEmpty()) {
                            TrackUtil.trackEventWithProperties(
                                config.controlEventId,
                                config.pageName,
                                mapOf("status" to "0")
                            )
                        }
                    } else if (previewVideo.currentState == 6) {
                        previewVideo.startPlayLogic()
                    }

                    playbackState = 2
                },
                playbackState = { playbackState },
            )
        }

        if (config.muteShow) {
            Mute(
                isMute = { isMuted },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        start = 0.dp,
                        end = 15.dp,
                        top = 15.dp
                    )
            ) {
                // Flips the flag first, then applies it to the player. Muting sends status 0 and
                // unmuting sends status 1, each only when muteEventId is set.
                isMuted = !isMuted
                if (isMuted) {
                    previewVideo.setNeedMute(true)
                    if (config.muteEventId.isNotEmpty()) {
                        TrackUtil.trackEventWithProperties(
                            config.muteEventId,
                            config.pageName,
                            mapOf("status" to "0")
                        )
                    }
                } else {
                    previewVideo.setNeedMute(false)
                    if (config.muteEventId.isNotEmpty()) {
                        TrackUtil.trackEventWithProperties(
                            config.muteEventId,
                            config.pageName,
                            mapOf("status" to "1")
                        )
                    }
                }
            }
        }

        // Both timers sit in the bottom-end corner, raised by timerBottomPadding, and get
        // playbackState and totalDuration as lambdas.
        if (config.timerShow) {
            when (config.timerType) {
                ComposeTimerType.MIN_SECOND -> Timer(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(
                            start = 0.dp,
                            end = 15.dp,
                            bottom = config.timerBottomPadding.dp,
                            top = 0.dp
                        ),
                    playbackState = { playbackState },
                    totalDuration = { totalDuration })

                ComposeTimerType.SECOND_COUNTDOWN -> TimerCountdown(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(
                            start = 0.dp,
                            end = 15.dp,
                            bottom = config.timerBottomPadding.dp,
                            top = 0.dp
                        ),
                    playbackState = { playbackState },
                    totalDuration = { totalDuration })

                else -> Unit
            }
        }

        // The error overlay covers the video area at the same height. The retry tap clears the
        // flag, which removes the overlay, and calls startPlayLogic again.
        if (isPlayError) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(config.height.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.mask_network_refresh),
                    contentDescription = "play error background",
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    contentScale = ContentScale.FillBounds
                )

                // Content on the image
                Column(
                    modifier = Modifier
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "视频加载失败",
                        color = Color.White,
                        fontSize = 7.sp,
                        fontWeight = FontWeight.W400,
                        modifier = Modifier.padding(bottom = 8.dp)
                    )

                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color(0xFF316CF5))
                            .padding(horizontal = 17.dp, vertical = 6.dp)
                            .clickable(
                                interactionSource = intractionSource,
                                indication = null,
                                onClick = {
                                    isPlayError = false
                                    previewVideo.startPlayLogic()
                                }),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = "点击重试",
                            color = Color.White,
                            fontSize = 8.sp,
                            fontWeight = FontWeight.W500
                        )
                    }
                }
            }
        }
    }
}

/**
 * Turns milliseconds into a zero-padded mm:ss string. Negative input becomes 00:00 and minutes are
 * capped at 60, so 75000 gives 01:15 and 3900000 (65 minutes) gives 60:00.
 */
private fun formatTime(time: Long): String {
    var newTime = time
    if (newTime < 0) newTime = 0
    var min = newTime / 1000 / 60
    var sec = newTime / 1000 % 60
    if (min > 60) min = 60
    val builder = StringBuilder()
    if (min < 10) builder.append("0")
    builder.append(min).append(":")
    if (sec < 10) builder.append("0")
    builder.append(sec)
    return builder.toString()
}

@Composable
fun Timer(
    modifier: Modifier = Modifier, playbackState: () -> Int, totalDuration: () -> Long
) {
    // Elapsed time in milliseconds, advanced one second at a time by the LaunchedEffect below.
    var currentTime by remember { mutableStateOf(0L) }
    // Recomputed whenever the duration changes, and resets the elapsed time to 0 as it does so.
    val totalDurationLong = remember(totalDuration()) {
        currentTime = 0L
        totalDuration()
    }
    var isTimerRunning by remember { mutableStateOf(true) }
    val playbackMode = remember(playbackState()) { playbackState() }
    var isUserPause by remember { mutableStateOf(false) }
    // 1 and 2 keep the timer running, 5 stops it, and 6 stops it and rewinds it to 0; any other
    // state leaves it as it was.
    when (playbackMode) {
        1, 2 -> isTimerRunning = true
        5 -> isTimerRunning = false
        6 -> {
            isTimerRunning = false
            isUserPause = true
            currentTime = 0L
        }

    }

    // Each tick changes currentTime, which is a key, so the effect restarts and waits another
    // second. This loops until currentTime reaches the total or the timer stops. With a 3000 ms
    // total, the text goes from 00:00/00:03 to 00:03/00:03 and halts.
    LaunchedEffect(totalDurationLong, currentTime, isTimerRunning) {
        if (totalDurationLong > 0 && currentTime < totalDurationLong && isTimerRunning) {
            delay(1000)
            currentTime += 1000
        }
    }

    val modifierBackground = modifier
        .background(
            color = Color(
                0x4D000000
            ), shape = RoundedCornerShape(20.dp, 20.dp, 20.dp, 20.dp)
        )
        .padding(start = 12.dp, end = 12.dp, top = 6.dp, bottom = 6.dp)


    Text(
        text = "${
            formatTime(currentTime)
        }/${formatTime(totalDurationLong)}",
        modifier = modifierBackground,
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400
    )
}

@Composable
fun TimerCountdown(
    modifier: Modifier = Modifier, playbackState: () -> Int, totalDuration: () -> Long
) {
    // Remaining time in milliseconds.
    var countdownTime by remember { mutableStateOf(0L) }
    // A new duration refills the countdown to its full length.
    val totalDurationLong = remember(totalDuration()) {
        countdownTime = totalDuration()
        totalDuration()
    }
    var isCountdownRunning by remember { mutableStateOf(true) }
    val playbackMode = remember(playbackState()) { playbackState() }

    // State 4 refills the countdown; it runs only while prepared (1) or playing (2).
    if (playbackMode == 4) {
        isCountdownRunning = false
        countdownTime = totalDurationLong
    } else {
        isCountdownRunning = playbackMode == 1 || playbackMode == 2
    }

    // Keyed on countdownTime, so each decrement restarts the effect for the next second, until the
    // count is no longer positive or the countdown stops.
    LaunchedEffect(
        totalDurationLong,
        countdownTime,
        isCountdownRunning
    ) {
        if (totalDurationLong > 0 && countdownTime > 0 && isCountdownRunning) {
            delay(1000)
            countdownTime -= 1000
        }
    }

    // Shows whole seconds, rounded down. 2500 ms shows 2s, then 1s, then 0s at 500 ms; one more
    // tick leaves -500, and the text is empty.
    val displayText = if (countdownTime > 0) {
        "${(countdownTime / 1000)}s"
    } else {
        ""
    }

    Text(
        text = displayText,
        modifier = modifier,
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400
    )
}

@Composable
private fun Mute(
    isMute: () -> Boolean,
    modifier: Modifier,
    action: () -> Unit
) {
    // Clickable without indication, so tapping the icon shows no ripple; the click only calls
    // action, and the caller owns the mute state.
    val intractionSource = remember { MutableInteractionSource() }
    val modifierWithClick = modifier.clickable(
        interactionSource = intractionSource,
        indication = null,
        onClick = { action() }
    )

    // The drawable follows isMute() on each recomposition.
    Image(
        painter = painterResource(
            id = if (isMute()) R.drawable.preview_video_volume_off
            else R.drawable.preview_video_volume_on
        ),
        contentDescription = "volume_icon",
        modifier = modifierWithClick
    )
}


@Composable
private fun CenterControls(
    modifier: Modifier,
    playbackState: () -> Int,
    onPauseToggle: () -> Unit
) {
    // Keyed on the current value, so it always equals playbackState() at this recomposition.
    val playbackStateValue = remember(playbackState()) { playbackState() }
    // Shown only while paused (5) or completed (6)
    if (playbackStateValue == 5 || playbackStateValue == 6) {
        IconButton(
            onClick = onPauseToggle,
            modifier = modifier,
        ) {
        }
    }
}

@Composable
private fun PlayerControls(
    modifier: Modifier = Modifier,
    onPauseToggle: () -> Unit,
    playbackState: () -> Int
) {
    CenterControls(
        modifier = modifier,
        playbackState = playbackState,
        onPauseToggle = onPauseToggle
    )
}
