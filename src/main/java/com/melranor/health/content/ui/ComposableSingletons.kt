package com.melranor.health.content.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melranor.health.R

/**
 * Each lambda is a val in an object, so it is created once and the same instance is handed out on
 * every recomposition.
 */
internal object ComposableSingletons {
    object ContentCollectActivityKt {
        // Back arrow icon of the top bar
        val backIcon: @Composable () -> Unit = {
            Image(painter = painterResource(R.drawable.via_icon_back_black), contentDescription = null)
        }

        // Title of the top bar
        val titleText: @Composable () -> Unit = {
            Text("我的收藏", fontSize = 18.sp, fontWeight = FontWeight.Medium)
        }

        /**
         * Takes no arguments and captures no state, so one shared instance can serve every caller.
         */
        val collectContent: @Composable () -> Unit = {
            CollectContent()
        }

        // Label of the button shown when there is nothing collected yet
        val goLookText: @Composable RowScope.() -> Unit = {
            Text("去看看", color = Color.White, fontSize = 15.sp)
        }
    }
}
