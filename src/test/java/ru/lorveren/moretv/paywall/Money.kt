package ru.lorveren.moretv.paywall

import android.app.Activity
import com.elbenia.mobile.R
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.authService.RegisterCredential
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowWebView
import ru.lorveren.moretv.purchase.themap.screens.WebPaymentInterface
import ru.lorveren.moretv.purchase_api.PurchaseService
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.UUID

/** Steps the paywall tests share: a new account signed up through the app's AuthService, the paywall opened from Profile. */
object Money {

    /**
     * The phone app from its launcher on a device without Google Play's billing service (Play billing answers
     * BILLING_UNAVAILABLE: nothing is paid through it), or with the Play Store stand-in [store]. Frames come at a phone's 60 Hz.
     */
    fun launch(name: String, store: PlayStore? = null): Activity {
        // an activity's context has the device's display, as on a device (the disable-auto-renew form sizes itself by it)
        System.setProperty("robolectric.createActivityContexts", "true")
        store?.install() ?: shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND")
        // frames come when the test turns the clock: Robolectric's vsync otherwise moves the clock itself, and an endless
        // animation (the paywall's loading dots) then keeps the looper turning for ever
        ShadowChoreographer.setPaused(true)
        // the device has a WebView (the card payment page needs one)
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        return ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", name)
    }

    /** Signs the device up with a new e-mail account, as the registration screen does, and returns the e-mail. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun signUp(): String {
        val email = "buyer-${UUID.randomUUID()}@example.org"
        val auth = GlobalContext.get().get<AuthService>()
        val job = GlobalScope.async(Dispatchers.IO) { auth.register(RegisterCredential.UserCredential(email, "secret-1"), null) }
        assertTrue(ProgramStart.turnUntil(30_000) { job.isCompleted.takeIf { it } } == true)
        runBlocking { job.await() }
        ProgramStart.turnUntil(3_000) { null }
        return email
    }

    /** Profile tab -> the subscription item; waits for the paywall's price line. */
    fun openPaywall(activity: Activity) {
        ProgramStart.tap(activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(3)!!.view)
        assertTrue(ProgramStart.turnUntil(20_000) { ComposeScreen.tap(activity, activity.getString(R.string.pi_manage_subscription)).takeIf { it } } == true)
        assertTrue(ProgramStart.turnUntil(30_000) { ComposeScreen.texts(activity).any { "RUB499" in it }.takeIf { it } } == true)
    }

    /** The card payment's success screen, left open over the app, closed by its button as the user does. */
    fun closeSuccess(activity: Activity) {
        ProgramStart.turnUntil(10_000) { activity.findViewById<View>(ru.lorveren.moretv.purchase.themap.R.id.tvPaymentSuccessButtonOk)?.takeIf { it.isShown } }
            ?.let { ProgramStart.tap(it); ProgramStart.turnUntil(2_000) { null } }
    }

    /** Profile tab -> the subscription item, which for a paid subscription opens the manager; waits for its [shown] text. */
    fun openManager(activity: Activity, shown: String): List<String> {
        closeSuccess(activity)
        ProgramStart.tap(activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(3)!!.view)
        assertTrue(ProgramStart.turnUntil(10_000) { ComposeScreen.tap(activity, activity.getString(R.string.pi_manage_subscription)).takeIf { it } } == true)
        return ProgramStart.turnUntil(20_000) { ComposeScreen.texts(activity).takeIf { t -> shown in t } }.orEmpty()
    }

    /**
     * On the open paywall: Buy -> the server's card payment page, where the user keys [card] and presses Pay; the page
     * then posts its result to the app (Robolectric's WebView runs no script: the test hands the page's message on).
     * Returns the page's address (on the stub server).
     */
    fun payByCard(activity: Activity, card: String = "4242424242424242"): URL {
        buy(activity)
        return payOnPage(activity, card)
    }

    /** The paywall's buy button's words as it shows them (upper-cased), the trial's or the price's, up to the price. */
    fun buyLabels(activity: Activity): List<String> = listOf(R.string.button_buy_trial_1month_after_reject, R.string.button_buy_base_1month_text_format)
        .map { activity.getString(it).substringBefore("%").uppercase() }

    /** Taps the paywall's buy button. */
    fun buy(activity: Activity) {
        buyLabels(activity).any { ComposeScreen.tap(activity, it) }
    }

    /** On the open card payment page: keys [card], presses Pay, hands the page's message to the app; the page's address. */
    fun payOnPage(activity: Activity, card: String): URL {
        val web = ProgramStart.turnUntil(30_000) { webView(activity.window.decorView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        assertNotNull(ComposeScreen.texts(activity).toString(), web)
        val page = shadowOf(web!!).lastLoadedUrl
        val paid = (URL(page).openConnection() as HttpURLConnection).run {
            instanceFollowRedirects = false; requestMethod = "POST"; doOutput = true
            outputStream.use { it.write("card=$card&action=confirm".toByteArray()) }
            responseCode
        }
        assertEquals(303, paid)
        val message = Regex("postMessage\\((\\{.*?\\}), ").find(URL(page).readText())!!.groupValues[1]
        (shadowOf(web).getJavascriptInterface("Android") as WebPaymentInterface).processPayment(message)
        return URL(page)
    }

    /**
     * Eight days on for [email]'s subscriptions (the stub server's clock: a trial not renewed has ended), the purchases
     * refreshed as at the next start, then back on the Main tab.
     */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun lapseAndOpenMain(activity: Activity, email: String) {
        URL("https://api.streaming.example/stub/age?email=$email&days=8").readText()
        val purchases = GlobalContext.get().get<PurchaseService>()
        GlobalScope.launch(Dispatchers.IO) { purchases.refresh() }
        assertTrue(ProgramStart.turnUntil(20_000) { (purchases.activeSubscription == null).takeIf { it } } == true)
        // the paywall left open over the tabs is closed, as the user does, and the Main tab chosen
        for (screen in 1..3) if (activity.getString(R.string.text_title_base) in ComposeScreen.texts(activity)) {
            @Suppress("DEPRECATION") activity.onBackPressed(); ProgramStart.turnUntil(2_000) { null }
        }
        ProgramStart.tap(activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(0)!!.view)
    }

    private fun shadowOf(web: WebView): ShadowWebView = Shadow.extract(web)

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
