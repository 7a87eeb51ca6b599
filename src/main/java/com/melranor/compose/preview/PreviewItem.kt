package com.melranor.compose.preview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One picture of a preview, by its address; Parcelable so a list of them travels to [PreviewActivity]. */
@Parcelize
data class PreviewItem(val url: String) : Parcelable
