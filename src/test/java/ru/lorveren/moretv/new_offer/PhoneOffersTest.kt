package ru.lorveren.moretv.new_offer

import com.elbenia.mobile.R
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.profile.Screens

/**
 * The Main screen offers the new terms (the server's setting "IsFamiliarized") to a logged-in account that has not
 * accepted them, not to the device's anonymous one; accepting them is saved on the server and closes the offer.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneOffersTest {

    @Test
    fun mainOffersTheTermsToALoggedInAccount() {
        val first = Screens.openProfile()
        val title = first.getString(R.string.new_offer_title)
        assertFalse(Screens.texts(first).contains(title))
        Screens.logIn(first)
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-offer")
        Screens.find(activity, title)
        Screens.tap(activity, activity.getString(R.string.new_offer_btn).uppercase())
        ProgramStart.turnUntil(10_000) { true.takeIf { title !in Screens.texts(activity) } }
        assertFalse(Screens.texts(activity).toString(), title in Screens.texts(activity))
    }
}
