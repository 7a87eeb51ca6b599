package com.melranor.testing

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.MessageSnapshotGate
import com.liulishuo.filedownloader.message.MessageSnapshotFlow
import com.liulishuo.filedownloader.services.FileDownloadService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The file downloader's service, which a phone runs in its own process (":filedownloader"), bound here in the
 * test's one process. Both sides route messages through one process-wide MessageSnapshotFlow, which the service
 * takes over when created: the app's side gets it back, or the app's messages loop into the service.
 */
object DownloaderProcess {
    fun bind(app: Application) {
        val service = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java).create().get()
        val intent = Intent(app, FileDownloadService.SeparateProcessService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, FileDownloadService.SeparateProcessService::class.java), service.onBind(intent)
        )
        MessageSnapshotFlow.getImpl().setReceiver(MessageSnapshotGate())
    }

    /** The downloader is a process-wide singleton: the test lets go of its service, so the next one binds its own. */
    fun unbind() = FileDownloader.getImpl().unBindService()
}
