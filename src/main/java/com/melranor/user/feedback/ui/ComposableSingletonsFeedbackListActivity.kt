/*
 * Supplies the list screen's back icon, its title and a row lambda that takes an index and a
 * nullable FeedbackEntity. The row ignores the index and draws FeedbackItem only for entries that
 * are not null.
 */
package com.melranor.user.feedback.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melranor.user.R
import com.melranor.user.feedback.data.FeedbackEntity

// Shared composable pieces of the feedback list screen: top bar and list rows.
object ComposableSingletonsFeedbackListActivity {
  val backIcon: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.via_icon_back_black), contentDescription = null)
  }

  val titleText: @Composable () -> Unit = {
    Text(text = "意见反馈记录", fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
  }

  /**
   * A null entry emits no content at all for that position, rather than a placeholder row.
   */
  val feedbackItem: @Composable LazyItemScope.(Int, FeedbackEntity?) -> Unit = { _, item ->
    if (item != null) {
      FeedbackItem(item)
    }
  }
}
