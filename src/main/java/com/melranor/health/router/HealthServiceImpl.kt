/*
 * Provides the health content center to the router: each call hands out a new content-center
 * fragment, and a stored timestamp is reported on request, while init does nothing.
 */
package com.melranor.health.router

import android.os.Bundle

import androidx.fragment.app.Fragment

import app.contentcenter.ContentCenterProvider
import com.melranor.base.util.KvStore
import com.melranor.health.consultant.ui.ContentCenterFragment

import route.RouteAnnotation

@RouteAnnotation("/health/service")
class HealthServiceImpl : ContentCenterProvider {

    override fun init(context: Bundle?) {
    }

    override fun contentCenter(): Fragment {
        return ContentCenterFragment.newInstance()
    }

    override fun getLastSearchListTime(): Long {
        return KvStore.FACTORY.getInstance().getLong("health_list_time_stamp")
    }

}
