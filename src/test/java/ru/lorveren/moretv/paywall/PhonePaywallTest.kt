package ru.lorveren.moretv.paywall

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elbenia.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart

/** Profile tab -> subscription item -> the paywall, offering the stub server's first tariff (Premium: a week's trial, then 499 a month), its footer
 * linking the agreement and the privacy policy. */
@RunWith(RobolectricTestRunner::class)
class PhonePaywallTest {

    @Test
    fun profileSubscriptionItemOpensThePaywallWithTheServersTariff() {
        val activity = Money.launch("phone-paywall")
        Money.openPaywall(activity)
        val shown = ComposeScreen.texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Everything in Basic", "Premieres", "Up to 5 devices")))
        // the trial line names the trial and the price's period (the server's ISO periods, as the code reads them)
        assertTrue(shown.toString(), shown.any { "Первые 7 дней" in it && it.endsWith("RUB499 в месяц") })
        // the footer holds the agreement's and the privacy policy's words, each its own link (the tag a tap looks up)
        val agreement = activity.getString(R.string.text_link_agreement)
        val privacy = activity.getString(R.string.text_link_privacy)
        val footer = ProgramStart.composeNodes(activity.window.decorView)
            .firstNotNullOfOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.firstOrNull { agreement in it.text } }
        assertNotNull(shown.toString(), footer)
        for ((tag, words) in listOf("agreement" to agreement, "privacy" to privacy))
            assertEquals(listOf(words), footer!!.getStringAnnotations(tag, 0, footer.length).map { footer.text.substring(it.start, it.end) })
    }
}
