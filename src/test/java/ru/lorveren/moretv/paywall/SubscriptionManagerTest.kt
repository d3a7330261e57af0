package ru.lorveren.moretv.paywall

import com.elbenia.mobile.R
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

        // the server's subscription: auto-renewing, the card's price, paid up to the trial's end
        val end = java.time.LocalDate.now().plusDays(7).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        val shown = Money.openManager(activity, end)
        assertTrue(shown.toString(), shown.containsAll(listOf(activity.getString(R.string.subscription_renewed_status_enabled), "RUB499")))

    }
}
