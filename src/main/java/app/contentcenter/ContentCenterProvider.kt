package app.contentcenter

import androidx.fragment.app.Fragment
import pd.d

interface ContentCenterProvider : d {

    fun contentCenter(): Fragment

    fun getLastSearchListTime(): Long
}
