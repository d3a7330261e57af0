package ru.lorveren.moretv.paywall

import com.elbenia.mobile.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart

/** Profile tab -> subscription item -> the paywall, listing the stub server's tariffs. */
@RunWith(RobolectricTestRunner::class)
class PhonePaywallTest {

    @Test
    fun profileSubscriptionItemOpensThePaywallWithTheServersTariffs() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-paywall")
        activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(3)!!.view.performClick()
        assertNotNull(ProgramStart.turnUntil(20_000) { ComposeScreen.tap(activity, "Pi manage subscription").takeIf { it } })
        val shown = ProgramStart.turnUntil(30_000) { ComposeScreen.texts(activity).takeIf { t -> t.any { "Basic, 1 month" in it } } }
        println(ComposeScreen.texts(activity))
        assertNotNull(shown)
    }
}
