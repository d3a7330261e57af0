package ru.lorveren.moretv.paywall

import com.elbenia.mobile.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.purchase_api.PurchaseService
import java.net.URL

/**
 * Paid by a card that declines its renewals: when the trial's week is over the renewal fails, the manager shows the
 * subscription on hold, and its button opens the hold screen with the days left to pay.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionOnHoldTest {

    @Test
    fun aDeclinedRenewalPutsTheSubscriptionOnHold() {
        val activity = Money.launch("phone-on-hold")
        val email = Money.signUp()
        Money.openPaywall(activity)
        val page = Money.payByCard(activity, "4000000000000341")
        ProgramStart.turnUntil(40_000) { GlobalContext.get().get<PurchaseService>().activeSubscription }
        // eight days on (the stub server's clock for this account): the renewal was charged and declined
        URL(page, "/stub/age?email=$email&days=8").readText()

        val days = "29 " + activity.resources.getQuantityString(R.plurals.days, 29)
        val shown = Money.openManager(activity, activity.getString(R.string.hold_block_title))
        assertTrue(shown.toString(), activity.getString(R.string.hold_block_description_format, days) in shown.toString())  // the number once
        assertTrue(ComposeScreen.tap(activity, activity.getString(R.string.hold_block_button).uppercase()))
        assertNotNull(ComposeScreen.texts(activity).toString(),
            ProgramStart.turnUntil(20_000) { ComposeScreen.texts(activity).firstOrNull { it.startsWith(activity.getString(R.string.hold_screen_title_format, days)) } })
    }
}
