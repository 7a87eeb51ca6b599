/*
 * Exposes the banner test screen as a stored composable lambda that calls BannerTest.
 */
package com.melranor.compose.demo.banner

import androidx.compose.runtime.Composable

object BannerActivityLambdas {
    val bannerActivityLambda = @Composable {
        BannerTest()
    }
}
