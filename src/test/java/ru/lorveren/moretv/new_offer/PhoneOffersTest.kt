package ru.lorveren.moretv.new_offer

import com.elbenia.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.profile.Screens

/**
 * The Main screen offers the new terms (the server's setting "IsFamiliarized") to a logged-in account that has not
 * accepted them, not to the device's anonymous one; its subtitle links the agreement and the privacy policy; accepting them is saved on the server and closes the offer.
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
        // the subtitle holds the agreement's and the privacy policy's words, each its own link (the tag a tap looks up)
        val agreement = activity.getString(R.string.new_offer_agreement)
        val privacy = activity.getString(R.string.new_offer_privacy)
        val subtitle = Screens.nodes(activity).firstNotNullOfOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.firstOrNull { agreement in it.text } }
        assertNotNull(Screens.texts(activity).toString(), subtitle)
        for ((tag, words) in listOf("agreement" to agreement, "privacy" to privacy))
            assertEquals(listOf(words), subtitle!!.getStringAnnotations(tag, 0, subtitle.length).map { subtitle.text.substring(it.start, it.end) })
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
