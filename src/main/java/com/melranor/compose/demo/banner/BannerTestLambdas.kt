/*
 * Holds reusable composable lambdas for a banner pager. One draws each page's item from dataList
 * inside a graphics layer that scales and fades it by its distance from the current position. Four
 * draw the first, previous, next and last page icons.
 */
package com.melranor.compose.demo.banner

import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FirstPage
import androidx.compose.material.icons.filled.LastPage
import androidx.compose.material.icons.filled.NavigateBefore
import androidx.compose.material.icons.filled.NavigateNext
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.melranor.compose.banner.PageInfo
import com.melranor.compose.banner.applyAlpha
import com.melranor.compose.banner.applyScale
import com.melranor.compose.banner.offsetOf
import kotlin.math.absoluteValue

object BannerTestLambdas {
    /**
     * The page index must be valid for dataList, or the lookup throws IndexOutOfBoundsException.
     */
    val bannerItemLambda = @Composable { pageInfo: PageInfo, page: Int ->
        val item = dataList[page]
        BannerSampleItem(page = page, data = item, modifier = Modifier
            .graphicsLayer {
                // The absolute value gives pages on either side the same transform, so offsets of
                // -0.5 and 0.5 both become 0.5.
                val offset = pageInfo.offsetOf(page).absoluteValue
                Log.d("graphicsLayer", "offset:$offset")
                applyScale(offset)
                applyAlpha(offset)
            }
            .fillMaxWidth())
    }

    /**
     * A null contentDescription leaves these icons unlabeled for accessibility services.
     */
    val firstPageIconLambda = @Composable {
        Icon(Icons.Default.FirstPage, contentDescription = null)
    }

    val navigateBeforeIconLambda = @Composable {
        Icon(
            Icons.Default.NavigateBefore,
            contentDescription = null
        )
    }

    val navigateNextIconLambda = @Composable {
        Icon(
            Icons.Default.NavigateNext,
            contentDescription = null
        )
    }

    val lastPageIconLambda = @Composable {
        Icon(Icons.Default.LastPage, contentDescription = null)
    }
}
