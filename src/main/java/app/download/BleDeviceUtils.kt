package app.download

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

/**
 * A download listener whose callbacks do nothing until a subclass overrides the ones it needs;
 * a task that waits to start is reported as pending(task).
 */
open class BleDeviceUtils : FileDownloadListener() {
    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) = pending(task)

    open fun pending(task: BaseDownloadTask?) {}

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

    override fun completed(task: BaseDownloadTask?) {}

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

    override fun error(task: BaseDownloadTask?, e: Throwable?) {}

    override fun warn(task: BaseDownloadTask?) {}
}
