package ru.lorveren.moretv.paywall

import android.view.View
import com.elbenia.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.purchase_api.PurchaseService

/** The manager's auto-renew switch -> the two steps of the disable screen (a reason picked) -> the server stops renewing. */
@RunWith(RobolectricTestRunner::class)
class AutoRenewOffTest {

    @Test
    fun turningAutoRenewOffStopsTheServersRenewal() {
        val activity = Money.launch("phone-auto-renew-off")
        Money.signUp()
        Money.openPaywall(activity)
        Money.payByCard(activity)
        val purchases = GlobalContext.get().get<PurchaseService>()
        ProgramStart.turnUntil(40_000) { purchases.activeSubscription }
        Money.openManager(activity, "Subscription renewed status enabled")

        assertTrue(ComposeScreen.tap(activity, "Subscription renewed status enabled"))
        // a progress-bar button takes its clicks on the button inside it
        fun press(id: Int) = ProgramStart.turnUntil(10_000) { activity.findViewById<View>(id)?.takeIf { it.isShown } }!!
            .let { it.findViewById<View>(R.id.button) ?: it }.performClick()
        press(R.id.buttonDisableAutoRenew)
        press(R.id.layoutReason1)
        press(R.id.buttonDisable)

        assertEquals(false, ProgramStart.turnUntil(20_000) { purchases.activeSubscription?.isAutoRenewing?.takeIf { !it } })
        val shown = ProgramStart.turnUntil(10_000) { ComposeScreen.texts(activity).takeIf { "Subscription renewed status disabled" in it } }
        assertTrue(ComposeScreen.texts(activity).toString(), shown != null)
    }
}
