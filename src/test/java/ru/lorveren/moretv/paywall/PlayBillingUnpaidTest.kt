package ru.lorveren.moretv.paywall

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.purchase.themap.R
import ru.lorveren.moretv.purchase_api.PurchaseService
import java.net.URL

/**
 * Nothing unpaid unlocks. A signed-in user asks the paywall to restore a Google Play purchase: Play billing has none, the
 * paywall says so. Buy opens the card payment page, whose back arrow leaves it (cancelled); paid with a card the bank
 * declines (the server records REJECTED), the failure screen shows and the server holds no subscription.
 */
@RunWith(RobolectricTestRunner::class)
class PlayBillingUnpaidTest {

    @Test
    fun restoringFromPlayBillingFindsNoPurchaseAndLeavesContentLocked() {
        val activity = Money.launch("phone-billing-unpaid")
        Money.signUp()
        Money.openPaywall(activity)
        ComposeScreen.tap(activity, "BUTTON RESTORE SUBSCRIPTION NEW")
        assertNotNull(ProgramStart.turnUntil(30_000) { ComposeScreen.texts(activity).firstOrNull { it == "Dialog title subscription not found" } })
        val purchases = GlobalContext.get().get<PurchaseService>()
        assertNull(purchases.activeSubscription)
        assertTrue(ComposeScreen.tap(activity, "DIALOG BUTTON SUBSCRIPTION NOT FOUND"))

        // Buy, then the payment page's back arrow: the cancelled screen; back to the paywall
        ComposeScreen.tap(activity, "BUTTON BUY")
        val toolbar = ProgramStart.turnUntil(30_000) { activity.findViewById<Toolbar>(R.id.paymentToolbar)?.takeIf { it.isShown } }
        val arrow = (0 until toolbar!!.childCount).map { toolbar.getChildAt(it) }.firstOrNull { it is ImageButton && it.isShown }
        assertNotNull("the payment page's toolbar has no navigation icon", arrow)
        ProgramStart.tap(arrow!!)
        assertNotNull(ProgramStart.turnUntil(10_000) { failScreen(activity) })
        assertEquals(PurchaseService.PurchaseState.Cancelled, purchases.purchaseBuyState.value)
        @Suppress("DEPRECATION") activity.onBackPressed()
        ProgramStart.turnUntil(2_000) { null }

        // Buy again: the bank declines the card
        val page = Money.payByCard(activity, "4000")
        assertTrue(URL(page, page.path).readText().contains("REJECTED"))
        assertNotNull(ProgramStart.visibleText(activity.window.decorView).toString(), ProgramStart.turnUntil(20_000) { failScreen(activity) })
        assertEquals(PurchaseService.PurchaseState.Error, purchases.purchaseBuyState.value)
        assertEquals(false, runBlocking { purchases.checkActiveSubscription() })
    }

    /** The payment result screen's failure block, when it shows. */
    private fun failScreen(activity: android.app.Activity): View? =
        activity.findViewById<View>(R.id.groupFail)?.takeIf { it.visibility == View.VISIBLE && it.isAttachedToWindow }
}
