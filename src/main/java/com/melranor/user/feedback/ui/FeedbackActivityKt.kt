/*
 * Compose UI for a feedback screen. FeedbackContent draws a white rounded card with a heading and,
 * through FeedbackGroup, one tappable row for each entry in the view model's feedbackTypes. Every
 * row reports its typeId through the same onClick callback that FeedbackContent receives.
 * FeedbackRecord is a separate full-width centred link whose tap calls its own callback with no
 * argument. The file-level JvmName sets the Java class name that holds these top-level functions.
 */
@file:JvmName("FeedbackActivityKt")

package com.melranor.user.feedback.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.melranor.user.R
import com.melranor.user.feedback.data.FeedbackTypeData
import com.melranor.user.feedback.viewmodel.FeedbackViewModel

@Composable
private fun Feedback(
    data: FeedbackTypeData,
    onClick: (Int) -> Unit = {}
) {
    // The source is remembered so the same instance survives recompositions. Together with
    // indication = null, a tap shows no ripple or pressed highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 14.dp, end = 14.dp, top = 12.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xFFF5F6F7))
            .clickable(interactionSource = interactionSource, indication = null) {
                // Only the id is passed on, so the caller tells feedback types apart by typeId,
                // not by the displayed name.
                onClick(data.typeId)
            }) {
        Text(
            text = data.typeName,
            color = Color(0xFF3F444D),
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            modifier = Modifier
                .align(alignment = Alignment.CenterStart)
                .padding(start = 12.dp, top = 14.dp, bottom = 14.dp),
        )
        // Box stacks its children, so the name (CenterStart) and the arrow (CenterEnd) share the
        // row's height and are placed only by alignment, not by a row layout.
        Image(
            painter = painterResource(id = R.drawable.via_ui_item_right_arrow),
            contentDescription = "goto_feedback_detail",
            modifier = Modifier
                .align(alignment = Alignment.CenterEnd)
                .padding(end = 12.dp)
        )
    }
}

@Composable
internal fun FeedbackContent(onClick: (Int) -> Unit = {}) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, top = 21.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
    ) {
        Text(
            text = "请选择问题类型",
            color = Color(0xFF121924),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(start = 14.dp, top = 14.dp)
        )
        // FeedbackGroup is called without a model, so it uses its default viewModel(). That
        // default comes from the nearest ViewModelStoreOwner, and the caller never supplies one.
        FeedbackGroup(onClick = onClick)
    }

}

@Composable
private fun FeedbackGroup(
    model: FeedbackViewModel = viewModel(),
    onClick: (Int) -> Unit = {}
) {
    // Each row adds a 12dp top gap, and this 14dp bottom padding closes the card below the last
    // row. With an empty feedbackTypes, only the heading and the padding remain.
    Column(
        modifier = Modifier
            .padding(bottom = 14.dp)
    ) {
        (model.feedbackTypes).forEach {
            Feedback(it, onClick)
        }
    }
}

@Composable
internal fun FeedbackRecord(onClick: () -> Unit = {}) {
    val interactionSource = remember { MutableInteractionSource() }
    // fillMaxWidth before clickable makes the whole width tappable, not just the icon and text.
    // There is no ripple, as in Feedback.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 23.dp)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
    ) {
        Image(
            painter = painterResource(id = R.drawable.user_feedback_detail_icon),
            contentDescription = "goto_feedback_detail"
        )
        Text(
            text = "查看反馈记录",
            color = Color(0xFF316CF5),
            fontSize = 15.sp,
            fontWeight = FontWeight.W400,
            modifier = Modifier.padding(start = 7.dp)
        )
    }
}
