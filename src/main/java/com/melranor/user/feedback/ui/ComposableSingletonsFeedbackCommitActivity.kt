/*
 * Supplies four fixed composable lambdas for the commit screen: the top bar's back icon and title,
 * and two placeholder texts for input fields. As object fields, each lambda is built once and
 * reused on every read.
 */
package com.melranor.user.feedback.ui

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melranor.user.R

// Shared composable pieces of the feedback commit screen: top bar and input placeholders.
object ComposableSingletonsFeedbackCommitActivity {
  val backIcon: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.via_icon_back_black), contentDescription = null)
  }

  val titleText: @Composable () -> Unit = {
    Text(text = "意见反馈", fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
  }

  /**
   * Both placeholders use the same color, 13sp size and W400 weight, so a style change made here
   * should also be made in phonePlaceholder to keep them matching.
   */
  val descriptionPlaceholder: @Composable () -> Unit = {
    Text(text = "请输入10字以上的问题描述以便我们提供更好的帮助", color = Color(0xFFB0B3B8), fontSize = 13.sp, fontWeight = FontWeight.W400)
  }

  val phonePlaceholder: @Composable () -> Unit = {
    Text(text = "请输入您的手机号", color = Color(0xFFB0B3B8), fontSize = 13.sp, fontWeight = FontWeight.W400)
  }
}
