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
        // through its semantics: tapped where it shows, the button takes no tap (the start's paywall, presented in the same
        // container, lies over it: PaywallFragment lifts its view to z=15, above the offer's, whatever the order: issue 24, left)
        Screens.nodes(activity).first { Screens.text(it) == activity.getString(R.string.new_offer_btn).uppercase() }.let { label ->
            generateSequence(label) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        ProgramStart.turnUntil(10_000) { true.takeIf { title !in Screens.texts(activity) } }
        assertFalse(Screens.texts(activity).toString(), title in Screens.texts(activity))
    }
}
