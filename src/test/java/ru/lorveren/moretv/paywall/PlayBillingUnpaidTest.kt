package ru.lorveren.moretv.paywall

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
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
import org.robolectric.shadows.ShadowLog
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.purchase.themap.R
import ru.lorveren.moretv.purchase_api.PurchaseService
import java.net.HttpURLConnection
import java.net.URL

/**
 * Nothing unpaid unlocks. With the card payment config off, the paywall sells the Play product (the Play Store stand-in
 * describes it); a signed-in user asks it to restore a Google Play purchase: Play billing has none, the paywall says so;
 * Buy goes through Play billing, which answers BILLING_UNAVAILABLE: the code logs its answer, nothing is paid. With the
 * config on, Buy opens the card payment page, whose back arrow leaves it (cancelled); paid with a card the bank declines
 * (the server records REJECTED), the failure screen shows and the server holds no subscription; another card, the server
 * refusing to open the payment, gives the error screen.
 */
@RunWith(RobolectricTestRunner::class)
class PlayBillingUnpaidTest {

    @Test
    fun restoringFromPlayBillingFindsNoPurchaseAndLeavesContentLocked() {
        ru.lorveren.moretv.StubServer.start()
        cardPayment(false)
        val activity = Money.launch("phone-billing-unpaid", PlayStore(mapOf("premium_month" to Triple(499, "P1M", "P7D"))))
        Money.signUp()
        Money.openPaywall(activity)
        val purchases = GlobalContext.get().get<PurchaseService>()
        assertEquals(true, purchases.availableForBuyProduct?.isGooglePayment)
        ComposeScreen.tap(activity, activity.getString(R.string.button_restore_subscription_new).uppercase())
        assertNotNull(ProgramStart.turnUntil(30_000) { ComposeScreen.texts(activity).firstOrNull { it == activity.getString(R.string.dialog_title_subscription_not_found) } })
        assertNull(purchases.activeSubscription)
        assertTrue(ComposeScreen.tap(activity, activity.getString(R.string.dialog_button_subscription_not_found).uppercase()))
        Money.buy(activity)
        assertNotNull(ProgramStart.turnUntil(20_000) { ShadowLog.getLogsForTag("#google").firstOrNull { "onPurchasesUpdated code: 3" in it.msg } })
        // the paywall takes the answer: its buy button's loading dots give the button's text back
        assertNotNull(ProgramStart.turnUntil(10_000) { ComposeScreen.texts(activity).firstOrNull { t -> Money.buyLabels(activity).any { t.startsWith(it) } } })
        assertNull(purchases.activeSubscription)
        assertEquals(false, runBlocking { purchases.checkActiveSubscription() })

        // the card payment config on: the paywall, opened again, sells the card payment
        cardPayment(true)
        @Suppress("DEPRECATION") activity.onBackPressed()
        ProgramStart.turnUntil(2_000) { null }
        Money.openPaywall(activity)

        // Buy, then the payment page's back arrow: the cancelled screen; back to the paywall
        Money.buy(activity)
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
        val fail = ProgramStart.turnUntil(20_000) { failScreen(activity) }
        assertNotNull(ProgramStart.visibleText(activity.window.decorView).toString(), fail)
        // it reads down: toolbar, its failure picture, title, text, then its buttons
        val rows = ProgramStart.rows(fail!!.parent as View, R.id.paymentProcessingToolbar, R.id.ivIconPaymentFail,
            R.id.tvPaymentFailTitle, R.id.tvPaymentFailDescription, R.id.tvPaymentFailButtonAnotherCard, R.id.tvPaymentFailButtonOk)
        assertTrue(rows.toString(), rows.none { it.isEmpty() } && rows.zipWithNext().all { (a, b) -> a.last < b.first })
        assertNotNull(activity.findViewById<ImageView>(R.id.ivIconPaymentFail).drawable)
        assertEquals(PurchaseService.PurchaseState.Error, purchases.purchaseBuyState.value)
        assertEquals(false, runBlocking { purchases.checkActiveSubscription() })

        // another card, the server refusing to open a payment: the error screen, its picture above its words
        val refuse = URL("https://api.streaming.example/stub/refuse?path=/payments$&status=503").openConnection() as HttpURLConnection
        assertEquals(200, refuse.responseCode)
        ProgramStart.tap(activity.findViewById(R.id.tvPaymentFailButtonAnotherCard))
        val icon = ProgramStart.turnUntil(20_000) { activity.findViewById<ImageView>(R.id.ivIconPaymentError).takeIf { it.isShown } }
        assertNotNull(ProgramStart.visibleText(activity.window.decorView).toString(), icon?.drawable)
        val errorRows = ProgramStart.rows(fail.parent as View, R.id.paymentProcessingToolbar, R.id.ivIconPaymentError, R.id.tvPaymentErrorTitle)
        assertTrue(errorRows.toString(), errorRows.none { it.isEmpty() } && errorRows.zipWithNext().all { (a, b) -> a.last < b.first })
        assertEquals("Что-то пошло не так", activity.findViewById<TextView>(R.id.tvPaymentErrorTitle).text.toString())
        assertEquals(200, (URL("https://api.streaming.example/stub/refuse?path=x").openConnection() as HttpURLConnection).responseCode)
    }

    /** The server's card payment config (the stub server's switch for tests), on or off. */
    private fun cardPayment(on: Boolean) {
        val put = URL("https://api.streaming.example/riddler/android/setting/app.googleMapPaymentConfig").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use { it.write("""{"isEnabled": $on, "isCheckStoreBuild": false, "isGoogleRemovedOurApp": false, "storeProdBuild": false,
            "redirectUrl": {"successUrl": "{base}/pay/done?ok=1", "failUrl": "{base}/pay/done?ok=0"}, "availableCurrencies": ["RUB"]}""".toByteArray()) }
        assertEquals(200, put.responseCode)
    }

    /** The payment result screen's failure block, when it shows. */
    private fun failScreen(activity: android.app.Activity): View? =
        activity.findViewById<View>(R.id.groupFail)?.takeIf { it.visibility == View.VISIBLE && it.isAttachedToWindow }
}
