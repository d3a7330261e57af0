package ru.lorveren.moretv.paywall

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Profile tab -> subscription item -> the paywall, offering the stub server's first tariff (Premium: a week's trial, then 499 a month). */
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
    }
}
