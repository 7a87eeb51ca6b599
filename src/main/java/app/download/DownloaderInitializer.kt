package app.download

import android.app.Application
import com.liulishuo.filedownloader.n_2

object DownloaderInitializer {

    fun initDownloader(application: Application) {
        // The flag is assigned first, so it is already set when the setup chain runs.
        oa.d.a = false
        n_2.h(application)
            .b(ha.c_2.b(ha.c_2.a().d(15000).e(15000)))
            .a()
    }
}
