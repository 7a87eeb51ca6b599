/*
 * Holds two stateless composable lambdas for the feedback screen's top bar: a back arrow image and
 * a fixed semibold 18sp title. As object fields, each lambda is created once and reused on every
 * read.
 */
package com.melranor.user.feedback.ui

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melranor.user.R

// Shared composable pieces of the feedback screen's top bar.
object ComposableSingletonsFeedbackActivity {
  /**
   * contentDescription is null, so accessibility services get no label for this icon.
   */
  val backIcon: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.via_icon_back_black), contentDescription = null)
  }

  val titleText: @Composable () -> Unit = {
    Text(text = "意见反馈", fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
  }
}
