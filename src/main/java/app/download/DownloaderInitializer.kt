/*
 * Sets up the FileDownloader library at application start, with its logging switched off and URL
 * connections that time out after 15 seconds for connecting and for reading.
 */
package app.download

import android.app.Application
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection
import com.liulishuo.filedownloader.util.FileDownloadLog

object DownloaderInitializer {

    /**
     * Takes the Application, so it belongs in Application.onCreate; the connection settings are
     * passed on by the final commit call.
     */
    fun initDownloader(application: Application) {
        FileDownloadLog.NEED_LOG = false
        FileDownloader.setupOnApplicationOnCreate(application)
            .connectionCreator(FileDownloadUrlConnection.Creator(FileDownloadUrlConnection.Configuration().connectTimeout(15000).readTimeout(15000)))
            .commit()
    }
}
