package ru.lorveren.moretv.paywall

import com.elbenia.mobile.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart

/** Profile tab -> subscription item -> the paywall, offering the stub server's first tariff (Basic: a week's trial, then 299). */
@RunWith(RobolectricTestRunner::class)
class PhonePaywallTest {

    @Test
    fun profileSubscriptionItemOpensThePaywallWithTheServersTariff() {
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-paywall")
        activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(3)!!.view.performClick()
        assertTrue(ProgramStart.turnUntil(20_000) { ComposeScreen.tap(activity, "Pi manage subscription").takeIf { it } } == true)
        val shown = ProgramStart.turnUntil(30_000) { ComposeScreen.texts(activity).takeIf { t -> t.any { "RUB299" in it } } }.orEmpty()
        assertTrue(shown.toString(), shown.containsAll(listOf("Series and movies", "Live channels", "Up to 3 devices")))
    }
}
