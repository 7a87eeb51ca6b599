/*
 * Backs a paged list of body photos: refreshing and loading the next page both fetch from the
 * repository with the inherited queryMap, after running the base class's own paging step. Deleting
 * goes through a confirmation dialog whose listener calls back into deleteBodyPhoto. A successful
 * delete posts the item's list position on deleteSuccess so the screen can drop that entry.
 */
package com.melranor.user.bodyrecord.viewmodel

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.melranor.base.dialog.ViaDialogWithTrack
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseListViewModel
import com.melranor.user.bodyrecord.repo.BodyRecordRepository
import com.melranor.user.bodyrecord.data.BodyPhotoData as BodyPhotoItem

/**
 * 身体照片Model
 */
class BodyPhotoViewModel : BaseListViewModel<BodyPhotoItem>() {

    private val deleteBodyPhotoEvent by lazy { SingleLiveData<String>() }

    private val deleteSuccessEvent by lazy { SingleLiveData<Int>() }
    val deleteSuccess: LiveData<Int> = deleteSuccessEvent

    var hasMore: Boolean = true

    override fun resetPaging() {
        super.resetPaging()
        launchRefresh {
            BodyRecordRepository.instance.fetchBodyPhotoList(queryMap)
        }
    }

    override fun loadNextPage() {
        super.loadNextPage()
        launchLoadMore {
            BodyRecordRepository.instance.fetchBodyPhotoList(queryMap)
        }
    }

    internal fun deleteBodyPhoto(position: Int, id: Long) {

        launchRequestWithFlow(
            liveData = deleteBodyPhotoEvent,
            success = { deleteSuccessEvent.postValue(position) }) {
            // The repository takes the id as a string, so the Long is converted here; the position
            // is never sent and is only echoed back through deleteSuccess.
            BodyRecordRepository.instance.deleteBodyPhoto(id.toString())
        }

    }

    /**
     * 删除图片对话框
     */
    fun showDeleteDialog(fragmentManager: FragmentManager, position: Int, id: Long) {
        ViaDialogWithTrack.show {
            this.fragmentManager = fragmentManager
            title = "确认删除图片？"
            content = "点击删除将同时删除这2张图片"
            negativeText = "取消"
            positiveText = "删除"
            // The listener keeps this view model, the position and the id so the delete can start
            // later from the dialog callback.
            listener = DeleteConfirmListener(this@BodyPhotoViewModel, position, id)
        }
    }
}
