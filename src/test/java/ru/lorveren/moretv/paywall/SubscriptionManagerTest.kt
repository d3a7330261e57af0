package ru.lorveren.moretv.paywall

import com.elbenia.mobile.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.purchase_api.PurchaseService

/** A paid subscription: Profile's subscription item opens the manager, which shows it (auto-renew off: see the report). */
@RunWith(RobolectricTestRunner::class)
class SubscriptionManagerTest {

    @Test
    fun theManagerShowsThePaidSubscription() {
        val activity = Money.launch("phone-subscription-manager")
        Money.signUp()
        Money.openPaywall(activity)
        Money.payByCard(activity)
        val purchases = GlobalContext.get().get<PurchaseService>()
        ProgramStart.turnUntil(40_000) { purchases.activeSubscription }

        activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(3)!!.view.performClick()
        assertTrue(ProgramStart.turnUntil(10_000) { ComposeScreen.tap(activity, "Pi manage subscription").takeIf { it } } == true)
        // the server's subscription: auto-renewing, the card's price, paid up to the trial's end
        val end = java.time.LocalDate.now().plusDays(7).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        val shown = ProgramStart.turnUntil(20_000) { ComposeScreen.texts(activity).takeIf { t -> end in t } }.orEmpty()
        assertTrue(shown.toString(), shown.containsAll(listOf("Subscription renewed status enabled", "RUB299")))

    }
}
