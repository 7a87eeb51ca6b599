package flutter

import androidx.fragment.app.Fragment
import router.ModuleService

/** The Flutter pages the home tab host shows (/native/flutter). */
interface IFlutterService : ModuleService {
    /** The train tab's Flutter home. */
    fun home(): Fragment

    fun healthCenter(): Fragment

    fun healthRecord(): Fragment
}
