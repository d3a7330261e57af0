package ru.lorveren.moretv.new_offer

import com.elbenia.mobile.R
import org.junit.Assert.assertFalse
import org.junit.Test
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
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
        // the start's paywall, presented in the same container, lies over the offer (PaywallFragment lifts its view to
        // z=15): the user closes it first, by its back arrow at its top
        val paywall = Screens.find(activity, activity.getString(R.string.button_restore_subscription_new).uppercase()).root
        ProgramStart.tap(Screens.nodes(activity).filter { it.root === paywall && it.config.getOrNull(SemanticsActions.OnClick) != null &&
            Screens.text(it).isBlank() }.minBy { it.positionInWindow.y })
        ProgramStart.turnUntil(10_000) { true.takeIf { Screens.nodes(activity).none { it.root === paywall } } }
        Screens.tap(activity, activity.getString(R.string.new_offer_btn).uppercase())
        ProgramStart.turnUntil(10_000) { true.takeIf { title !in Screens.texts(activity) } }
        assertFalse(Screens.texts(activity).toString(), title in Screens.texts(activity))
    }
}
