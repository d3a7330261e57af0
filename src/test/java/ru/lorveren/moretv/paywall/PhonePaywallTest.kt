package ru.lorveren.moretv.paywall

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Profile tab -> subscription item -> the paywall, offering the stub server's first tariff (Basic: a week's trial, then 299). */
@RunWith(RobolectricTestRunner::class)
class PhonePaywallTest {

    @Test
    fun profileSubscriptionItemOpensThePaywallWithTheServersTariff() {
        val activity = Money.launch("phone-paywall")
        Money.openPaywall(activity)
        val shown = ComposeScreen.texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Series and movies", "Live channels", "Up to 3 devices")))
    }
}
