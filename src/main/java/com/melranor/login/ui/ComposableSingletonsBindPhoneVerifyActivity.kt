/*
 * Supplies fixed composable lambdas for the leading-icon and placeholder slots of a phone-number
 * field and a verification-code field. The icons each draw a drawable in a 32 by 24 dp box. The
 * end padding of 8 dp is applied after the width, so it is taken from inside those 32 dp and
 * leaves a 24 by 24 dp drawing area. FillBounds stretches the image to fill that area. The hints
 * draw grey 17 sp text at weight 400.
 */
package com.melranor.login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melranor.login.R

/**
 * Each lambda is built once, when the object is first accessed, and holds no state, so every
 * caller gets the same instance.
 */
object ComposableSingletonsBindPhoneVerifyActivity {
    // Leading icon of the phone number field
    val phoneIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.login_img_bind_phone),
            contentDescription = "",
            modifier = Modifier
                .height(24.dp)
                .width(32.dp)
                .padding(end = 8.dp),
            contentScale = ContentScale.FillBounds
        )
    }

    // Placeholder of the phone number field
    val phoneHint: @Composable () -> Unit = {
        Text(
            text = "请输入手机号",
            color = Color(0xFFB7BCC7),
            fontSize = 17.sp,
            fontWeight = FontWeight.W400
        )
    }

    // Leading icon of the verification code field
    val codeIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.login_img_bind_code),
            contentDescription = "",
            modifier = Modifier
                .height(24.dp)
                .width(32.dp)
                .padding(end = 8.dp),
            contentScale = ContentScale.FillBounds
        )
    }

    // Placeholder of the verification code field
    val codeHint: @Composable () -> Unit = {
        Text(
            text = "请输入验证码",
            color = Color(0xFFB7BCC7),
            fontSize = 17.sp,
            fontWeight = FontWeight.W400
        )
    }
}
