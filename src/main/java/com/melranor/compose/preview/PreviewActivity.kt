package com.melranor.compose.preview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melranor.base.activity.BaseComposeActivity
import com.melranor.base.viewmodel.BaseViewModel

/**
 * The preview as a page of its own: the [PreviewItem] list under [listKey] from the position under
 * [indexKey]; tapping a picture closes it.
 */
class PreviewActivity : BaseComposeActivity<BaseViewModel>() {
    @Composable
    override fun getComposeContent(): @Composable () -> Unit {
        val data = intent.extras?.getParcelableArrayList<PreviewItem>(listKey()).orEmpty()
        val index = intent.extras?.getInt(indexKey()) ?: 0
        return { PreviewPager(Modifier.fillMaxSize(), data, index) { finish() } }
    }

    companion object {
        fun listKey() = "preview_list"

        fun indexKey() = "preview_index"
    }
}
