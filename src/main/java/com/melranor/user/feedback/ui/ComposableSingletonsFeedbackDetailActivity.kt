/*
 * Provides the back icon and a fixed semibold 18sp title for the detail screen's top bar, each as
 * a lambda built once. The title string differs from the commit-flow screens and matches the list
 * screen's.
 */
package com.melranor.user.feedback.ui

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melranor.user.R

// Shared composable pieces of the feedback detail screen's top bar.
object ComposableSingletonsFeedbackDetailActivity {
  val backIcon: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.via_icon_back_black), contentDescription = null)
  }

  val titleText: @Composable () -> Unit = {
    Text(text = "意见反馈记录", fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
  }
}
