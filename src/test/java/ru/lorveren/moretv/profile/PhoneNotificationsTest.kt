package ru.lorveren.moretv.profile

import android.Manifest
import com.elbenia.mobile.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the Profile tab: the notifications screen asks for the permission; once the user allows it, it shows them on. */
@RunWith(RobolectricTestRunner::class)
class PhoneNotificationsTest {

    @Test
    fun enablesNotifications() {
        val activity = Screens.openProfile()
        Screens.tap(activity, activity.getString(R.string.pi_notifications))
        val enable = activity.getString(R.string.nt_enable_notifications_button_enabled).uppercase()
        Screens.find(activity, enable)
        // the user allows the system's request
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Screens.tap(activity, enable)
        Screens.find(activity, activity.getString(R.string.nt_enable_notifications_button_disabled).uppercase())
    }
}
