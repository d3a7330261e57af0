package ru.lorveren.moretv.androidtv

import android.app.Activity
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.player.player.TvVodFullScreenFragment
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.ProxyPaywallFragment
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.register_login.ui.RegisterFlowFragment

/**
 * A PREMIUM project's play button, for a viewer with no subscription, opens the paywall with the server's tariff; its
 * button asks the anonymous viewer to sign in first: no player opens, the server holds no subscription.
 */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvSubscriptionsTest {

    @Test
    fun aPremiumProjectsPlayOffersTheServersTariffAndItsPurchaseAsksToSignIn() {
        // a device without Google Play's billing service: Play billing answers BILLING_UNAVAILABLE, nothing is paid through it
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND")
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        // right into the slider, down to "Popular series": its first card is the PREMIUM project 103; then its cover's play button
        for (key in listOf(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)) {
            TvStart.press(main, key)
            TvStart.frames(main)
        }
        TvStart.playFocused(main)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        // tariffs.json: the first service (Premium, the one that opens PREMIUM projects): its options, its month's 499 after
        // the 7-day trial, named in the trial line; the paywall focuses its buy button
        val buy = ProgramStart.turnUntil(15_000) { main.window.decorView.findFocus()?.takeIf { it.isShown && it.id in listOf(R.id.chooseSubscriptionBtn, R.id.introPricingBtn) } }
        val shown = TvStart.views(main).flatMap { ProgramStart.visibleText(it) }
        assertNotNull(shown.toString() + main.window.decorView.findFocus(), buy?.takeIf { "Premieres" in shown && shown.any { "Первые 7 дней" in it && it.endsWith("499 в месяц") } })
        // the player's paywall: the play's refresh met the player config's error text for a track the viewer may not watch,
        // and the playback controller presented its paywall, waiting on the payment to play the track
        assertNotNull(fragments(main).filterIsInstance<ProxyPaywallFragment>().singleOrNull()?.bone?.paymentCallback)
        // above its words, its picture
        val picture = TvStart.place(main, fragments(main).filterIsInstance<ProxyPaywallFragment>().single().requireView().findViewById(R.id.imageView3))
        assertTrue("$picture", picture.width() > 0 && picture.height() > 0)
        // under its button the trial's price line, whole within the scroll area's visible part, above the links
        val wall = fragments(main).filterIsInstance<ProxyPaywallFragment>().single().requireView()
        val after = wall.findViewById<android.widget.TextView>(R.id.afterTrial).also { TvStart.place(main, it) }
        val (line, area, links) = listOf(after, generateSequence(after.parent) { it.parent }.filterIsInstance<android.widget.ScrollView>().first(),
            wall.findViewById(R.id.agreementHyperlink)).map { v -> android.graphics.Rect().also { (v as android.view.View).getGlobalVisibleRect(it) } }
        assertTrue("$line $area $links", after.text.endsWith("499 в месяц") && line.height() == after.height && area.contains(line) && line.bottom <= links.top)
        // (an offer's button, hidden for this trial, has its word too)
        assertEquals(listOf(main.getString(R.string.subscription_card_intro_pricing_text)), ProgramStart.visibleText(main.findViewById(R.id.introPricingBtn)))
        // below it the agreement's and the privacy policy's links, side by side, whole on the screen: DOWN reaches the one, RIGHT the other
        val screen = android.graphics.Rect(0, 0, main.resources.displayMetrics.widthPixels, main.resources.displayMetrics.heightPixels)
        for ((key, link) in listOf(KeyEvent.KEYCODE_DPAD_DOWN to R.id.agreementHyperlink, KeyEvent.KEYCODE_DPAD_RIGHT to R.id.offerPrivacy)) {
            val focused = TvStart.until(main, link, key)
            val at = TvStart.place(main, focused)
            val text = (focused as android.widget.TextView).layout
            assertTrue("$at", screen.contains(at) && at.width() >= text.width && at.height() >= text.height)
        }
        // the tariff is paid by card (payment system 1): the paywall first asks the anonymous viewer to sign in
        TvStart.until(main, buy!!.id, KeyEvent.KEYCODE_DPAD_UP)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        val flow = ProgramStart.turnUntil(10_000) { fragments(main).filterIsInstance<RegisterFlowFragment>().firstOrNull() }
        TvStart.frames(main, 3_000)
        // its first screen fills the window and offers "log in" and "register"
        val first = checkNotNull(flow?.view?.findViewById<android.view.View>(R.id.flCardInputContainer))
        assertEquals(first.rootView.width, TvStart.place(main, first).width())
        assertEquals(listOf(R.string.pi_enter, R.string.register_register_button).map { main.getString(it) }, ProgramStart.visibleText(first).take(2))
        // no player holds the project's stream: the player's screen opens on the loading stand-in (VodItem.NullItem) at most,
        // beneath the paywall, which closes it along (VodPlaybackController.onPaywallClose)
        assertTrue(fragments(main).filterIsInstance<TvVodFullScreenFragment>().all { it.bone.item is VodItem.NullItem })
        val token = Regex("\"accessToken\": *\"([^\"]+)\"").find(TvStart.api("app/Auth/DeviceId", "{\"deviceId\":\"0123456789abcdef\"}"))!!.groupValues[1]
        assertEquals("{\"data\": []}", TvStart.api("app/subscriptions", null, token).trim())
    }

    private fun fragments(activity: Activity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((activity as FragmentActivity).supportFragmentManager.fragments)
    }
}
