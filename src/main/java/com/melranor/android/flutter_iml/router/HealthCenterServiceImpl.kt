/*
 * Registered at the route "/native/flutter" as an IFlutterService, it serves three Flutter screens
 * as fragments. home, healthCenter and healthRecord each build a new fragment on every call
 * through that fragment's createFragment, and init leaves its bundle unused.
 */
package com.melranor.android.flutter_iml.router

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.melranor.android.flutter_iml.ui.HealthCenterFragment
import com.melranor.android.flutter_iml.ui.HealthRecordFragment
import com.melranor.android.flutter_iml.ui.HomeFlutterFragment
import route.RouteAnnotation
import flutter.IFlutterService

@RouteAnnotation("/native/flutter")
class HealthCenterServiceImpl: IFlutterService {
    override fun init(bundle: Bundle?) {

    }

    override fun home(): Fragment {
       return  HomeFlutterFragment.createFragment()
    }

    override fun healthCenter(): Fragment {
       return HealthCenterFragment.createFragment()
    }

    override fun healthRecord(): Fragment {
       return HealthRecordFragment.createFragment()
    }


}
