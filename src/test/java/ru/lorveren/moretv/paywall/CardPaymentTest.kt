package ru.lorveren.moretv.paywall

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.purchase.themap.R
import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * Paywall -> Buy -> the stub server's card payment page: the user pays there, the page tells the app, and the subscription
 * unlocks once the server's own record says the payment is confirmed. Its renewal turned off and the trial ended, Main
 * shows no long-tariff promo while Remote Config's setting is off.
 */
@RunWith(RobolectricTestRunner::class)
class CardPaymentTest {

    @Test
    fun aCardPaymentRecordedByTheServerUnlocksTheSubscription() {
        val activity = Money.launch("phone-card-payment")
        val email = Money.signUp()
        Money.openPaywall(activity)
        val purchases = GlobalContext.get().get<PurchaseService>()
        assertNull(purchases.activeSubscription)
        Money.payByCard(activity)
        // the result screen reads down, toolbar, its success picture, title, text, then its button, on its own opaque backdrop
        val ok = ProgramStart.turnUntil(40_000) { activity.findViewById<View>(R.id.tvPaymentSuccessButtonOk)?.takeIf { it.isShown } } as TextView
        val rows = ProgramStart.rows(ok.parent as View, R.id.paymentProcessingToolbar, R.id.ivIconPaymentSuccess, R.id.tvPaymentSuccessTitle, R.id.tvPaymentSuccessDescription, R.id.tvPaymentSuccessButtonOk)
        assertTrue(rows.toString(), rows.none { it.isEmpty() } && rows.zipWithNext().all { (a, b) -> a.last < b.first })
        assertNotNull(activity.findViewById<ImageView>(R.id.ivIconPaymentSuccess).drawable)
        assertEquals(0xFF, ((ok.parent as View).background as ColorDrawable).color ushr 24)
        assertTrue(ColorUtils.calculateContrast(ok.currentTextColor, (ok.background as ColorDrawable).color) >= 3)

        val subscription = ProgramStart.turnUntil(40_000) { purchases.activeSubscription }
        assertEquals("Premium", subscription?.servicePackage?.name)
        assertEquals(true, subscription?.isAutoRenewing)

        runBlocking(Dispatchers.IO) { purchases.changeAutoRenewing(subscription!!.id, false) }
        Money.lapseAndOpenMain(activity, email)
        ProgramStart.turnUntil(10_000) { null }
        assertTrue(ComposeScreen.texts(activity).toString(), ComposeScreen.texts(activity).none { it.startsWith("Promo long term tariffs") })
    }
}
