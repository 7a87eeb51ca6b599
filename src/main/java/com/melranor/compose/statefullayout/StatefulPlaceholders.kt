/*
 * Provides the placeholder screens a stateful layout shows instead of its content. These are a
 * no-network icon, error and location-off screens built on NetError with a retry callback, an
 * empty screen with an icon and tip, and a centred progress spinner.
 */
package com.melranor.compose.statefullayout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melranor.compose.R
import theme.indicatorContentColor

@Composable
internal fun NoNetIcon() {
    Image(painterResource(R.drawable.ic_no_net), contentDescription = null)
}

@Composable
internal fun Error(modifier: Modifier = Modifier, onRetry: () -> Unit) {
    // Passes a fixed message and forwards onRetry as NetError's onClick. LocationOff below does
    // the same with a second line of text.
    NetError(modifier, text = "出错了，请稍后重试", onClick = onRetry)
}

@Composable
internal fun LocationOff(modifier: Modifier = Modifier, onRetry: () -> Unit) {
    NetError(modifier, text = "定位服务未开启", secondaryText = "开启定位后重试", onClick = onRetry)
}

@Composable
internal fun Empty(tip: String = "暂无数据") {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(R.drawable.ic_no_msg), contentDescription = null)
        Text(text = tip, modifier = Modifier.padding(top = 8.dp), color = Color.Black)
    }
}

@Composable
internal fun Loading(modifier: Modifier = Modifier) {
    Column(
        modifier = Modifier.fillMaxSize().then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Tinted with the theme's indicatorContentColor rather than the Material default colour.
        CircularProgressIndicator(color = indicatorContentColor)
    }
}
