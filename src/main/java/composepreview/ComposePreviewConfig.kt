package composepreview

import com.melranor.compose.video.config.ComposeResizeMode
import com.melranor.compose.video.config.ComposeTimerType

/**
 * 视频预览组件配置
 *
 */
data class ComposePreviewConfig(
    val height: Int = 202,
    val resizeMode: ComposeResizeMode = ComposeResizeMode.FILL_HEIGHT,
    // 视频预览容器的水平外边距
    val horizontalMargin: Int = 0,
    val corner: Int = 0,
    val controlShow: Boolean = true,
    val muteShow: Boolean = true,
    val timerShow: Boolean = true,
    val timerBottomPadding: Int = 15,
    val timerType: ComposeTimerType = ComposeTimerType.MIN_SECOND,
    val pageName: String = "",
    val controlEventId: String = "",
    val muteEventId: String = "",
    val timerEventId: String = "",
    val screenTouchable: Boolean = false,
)
