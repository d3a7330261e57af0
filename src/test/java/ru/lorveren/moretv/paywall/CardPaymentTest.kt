package ru.lorveren.moretv.paywall

import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.purchase.themap.screens.WebPaymentInterface
import ru.lorveren.moretv.purchase_api.PurchaseService
import java.net.HttpURLConnection
import java.net.URL

/**
 * Paywall -> Buy -> the stub server's card payment page: the user pays there, the page tells the app, and the subscription
 * unlocks once the server's own record says the payment is confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class CardPaymentTest {

    @Test
    fun aCardPaymentRecordedByTheServerUnlocksTheSubscription() {
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        val activity = Money.launch("phone-card-payment")
        Money.signUp()
        Money.openPaywall(activity)
        val purchases = GlobalContext.get().get<PurchaseService>()
        assertNull(purchases.activeSubscription)
        ComposeScreen.tap(activity, "BUTTON BUY")
        val web = ProgramStart.turnUntil(30_000) { webView(activity.window.decorView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        assertNotNull(ComposeScreen.texts(activity).toString(), web)
        val page = shadowOf(web!!).lastLoadedUrl

        // the user keys a card number into the server's page and presses Pay; the page then posts its result to the app
        val paid = (URL(page).openConnection() as HttpURLConnection).run {
            instanceFollowRedirects = false; requestMethod = "POST"; doOutput = true
            outputStream.use { it.write("card=4242424242424242&action=confirm".toByteArray()) }
            responseCode
        }
        assertEquals(303, paid)
        val message = Regex("postMessage\\((\\{.*?\\}), ").find(URL(page).readText())!!.groupValues[1]
        (shadowOf(web).getJavascriptInterface("Android") as WebPaymentInterface).processPayment(message)

        val subscription = ProgramStart.turnUntil(40_000) { purchases.activeSubscription }
        assertEquals("Basic", subscription?.servicePackage?.name)
        assertEquals(true, subscription?.isAutoRenewing)
    }

    private fun shadowOf(web: WebView): ShadowWebView = Shadow.extract(web)

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
