package ru.lorveren.moretv.paywall

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.purchase_api.PurchaseService

/** A signed-in user asks the paywall to restore a Google Play purchase: Play billing has none, the paywall says so, nothing unlocks. */
@RunWith(RobolectricTestRunner::class)
class PlayBillingUnpaidTest {

    @Test
    fun restoringFromPlayBillingFindsNoPurchaseAndLeavesContentLocked() {
        val activity = Money.launch("phone-billing-unpaid")
        Money.signUp()
        Money.openPaywall(activity)
        ComposeScreen.tap(activity, "BUTTON RESTORE SUBSCRIPTION NEW")
        assertNotNull(ProgramStart.turnUntil(30_000) { ComposeScreen.texts(activity).firstOrNull { it == "Dialog title subscription not found" } })
        assertNull(GlobalContext.get().get<PurchaseService>().activeSubscription)
    }
}
