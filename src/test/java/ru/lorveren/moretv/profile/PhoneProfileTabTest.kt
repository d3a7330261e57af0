package ru.lorveren.moretv.profile

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.elbenia.mobile.R

/** The phone app from its launcher: the Profile tab shows its menu, and the user the device got from the server. */
@RunWith(RobolectricTestRunner::class)
class PhoneProfileTabTest {

    @Test
    fun profileTabShowsItsMenu() {
        val activity = Screens.openProfile()
        for (item in listOf(R.string.pi_enter, R.string.pi_questions_answers, R.string.pi_agreements, R.string.pi_connect_tv,
            R.string.pi_notifications)) Screens.find(activity, activity.getString(item))
        // the device's user comes from the server after the tab shows (anonymous until then; slow with two test processes at work)
        assertTrue(Screens.texts(activity).toString(), ru.lorveren.moretv.ProgramStart.turnUntil(60_000) {
            Screens.texts(activity).firstOrNull { it.matches(Regex("uid: \\d+")) } } != null)
    }
}
