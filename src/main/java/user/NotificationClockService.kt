package user

import androidx.fragment.app.FragmentManager

/** What the user service offers the home page: the training-reminder clock dialog. */
interface NotificationClockService {
    fun showNotificationClock(fragmentManager: FragmentManager)
}
