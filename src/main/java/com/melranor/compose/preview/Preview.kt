/*
 * Shows a list of pictures full screen, one picture a page, with a position label. Preview puts
 * the pager inside a Modal and hides that modal both when the modal asks to close and when a
 * picture is tapped. PreviewPager is the body on its own and takes any onClose, so it can also be
 * used without the modal.
 */
package com.melranor.compose.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.melranor.compose.image.NetworkImage
import com.melranor.compose.modal.Modal
import com.melranor.compose.modal.ModalState

/**
 * Shows [data] full screen over the page while [modalState] is expanded, from [initialPosition];
 * tapping a picture or going back hides it.
 */
@Composable
fun Preview(
    modifier: Modifier = Modifier,
    data: List<PreviewItem>,
    initialPosition: Int = 0,
    modalState: ModalState,
) {
    // onClose handles the Modal's own close request. The pager's tap handler below hides the same
    // state, so both routes end in modalState.hide().
    Modal(state = modalState, onClose = { modalState.hide() }) {
        PreviewPager(modifier, data, initialPosition) { modalState.hide() }
    }
}

/** The pictures side by side, one a page, with the position ("2/4") at the bottom. */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun PreviewPager(modifier: Modifier, data: List<PreviewItem>, initialPosition: Int, onClose: () -> Unit) {
    // initialPosition is read only when the pager state is first remembered; later changes to it
    // do not move the pager.
    val pagerState = rememberPagerState(initialPosition)
    Box(modifier = modifier.fillMaxWidth().background(Color.Black)) {
        // One page per item; an empty data list draws no page. Each page fills the pager and fits
        // its picture without cropping.
        HorizontalPager(count = data.size, state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            NetworkImage(
                Modifier.fillMaxSize().clickable(onClick = onClose),
                data = data[page].url,
                contentScale = ContentScale.Fit
            )
        }
        // currentPage is zero-based, so the second of four pictures is labelled 2/4.
        Text(
            text = "${pagerState.currentPage + 1}/${data.size}",
            color = Color.White,
            modifier = Modifier.align(Alignment.BottomCenter).padding(24.dp)
        )
    }
}
