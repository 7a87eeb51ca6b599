package com.melranor.compose.segmented

import androidx.compose.runtime.Composable

/** One option of the segmented control: its value, the label shown, an optional icon before it. */
data class SegmentedModel(
    val value: String,
    val label: String,
    val disabled: Boolean? = null,
    val icon: (@Composable () -> Unit)? = null
)
