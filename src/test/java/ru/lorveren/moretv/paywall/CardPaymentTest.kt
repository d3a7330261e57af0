package ru.lorveren.moretv.paywall

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * Paywall -> Buy -> the stub server's card payment page: the user pays there, the page tells the app, and the subscription
 * unlocks once the server's own record says the payment is confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class CardPaymentTest {

    @Test
    fun aCardPaymentRecordedByTheServerUnlocksTheSubscription() {
        val activity = Money.launch("phone-card-payment")
        Money.signUp()
        Money.openPaywall(activity)
        val purchases = GlobalContext.get().get<PurchaseService>()
        assertNull(purchases.activeSubscription)
        Money.payByCard(activity)

        val subscription = ProgramStart.turnUntil(40_000) { purchases.activeSubscription }
        assertEquals("Premium", subscription?.servicePackage?.name)
        assertEquals(true, subscription?.isAutoRenewing)
    }
}
