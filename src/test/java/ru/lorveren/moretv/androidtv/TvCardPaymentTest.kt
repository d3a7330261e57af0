package ru.lorveren.moretv.androidtv

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R
import ru.lorveren.moretv.linkingcardtv.R.id as lc
import ru.lorveren.moretv.androidtv.player.player.TvVodFullScreenFragment
import ru.lorveren.moretv.profile.Screens

/**
 * A signed-in viewer buys on the TV: a PREMIUM project's play button, the paywall's tariff, the card payment's QR code.
 * The TV's status checks wait while the order is unpaid; once paid on the page the code leads to, the success screen
 * shows, its button closes the paywall, the server holds the account's subscription, and the project's play plays it.
 */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvCardPaymentTest {

    @Test
    fun aCardPaidThroughTheQrCodeBuysTheSubscription() {
        // a device without Google Play's billing service: nothing is paid through it
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND")
        val email = "tv-buyer-${UUID.randomUUID()}@example.org"
        ru.lorveren.moretv.StubServer.start()
        Screens.register(email, "secret-1")
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        TvStart.signIn(main, email, "secret-1")
        // left into the menu, up to its top (Profile), down to Home; right into the slider, down to "Popular series":
        // the PREMIUM project 103
        // (first onto the profile's account card, wherever the focus came back after the sign-in)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_LEFT)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_RIGHT)
        until(main, R.id.profile_auth_card, KeyEvent.KEYCODE_DPAD_UP)
        until(main, R.id.menuProfile, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP)
        for (key in listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)) {
            TvStart.press(main, key)
            TvStart.frames(main)
        }
        TvStart.frames(main, 3_000)
        // the cover's play button (the page's first focus varies: keys until it is on play), then the paywall's tariff button
        until(main, R.id.btnPlay, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        assertNotNull(ProgramStart.turnUntil(15_000) { main.findViewById<View>(R.id.chooseSubscriptionBtn)?.takeIf { it.isFocused } })
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        // the QR code leads a phone to the server's card payment page for this order; unpaid, the TV's checks wait
        val qr = ProgramStart.turnUntil(20_000) { main.findViewById<ImageView>(ru.lorveren.moretv.linkingcardtv.R.id.ivQr)?.takeIf { it.isShown } }
        assertNotNull(TvStart.views(main).flatMap { ProgramStart.visibleText(it) }.toString(), qr)
        // it reads down: the title, the text, the code, then how long the code lasts
        val qrWords = TvStart.readDown(qr!!.parent as View, lc.tvTitle, lc.tvSubtitle, qr.id, lc.tvCodeExpirationTitle, lc.tvCodeExpiration)
        assertTrue(qrWords.toString(), main.getString(ru.lorveren.moretv.linkingcardtv.R.string.card_input_method_qr_code_expiration_title) in qrWords)
        val exit = ru.lorveren.moretv.linkingcardtv.R.id.btnExit
        assertNull(ProgramStart.turnUntil(7_000) { main.findViewById<View>(exit)?.takeIf { it.isShown } })
        fun post(url: String, form: String) = (URL(url).openConnection() as HttpURLConnection).run {
            instanceFollowRedirects = false; requestMethod = "POST"; doOutput = true
            outputStream.use { it.write(form.toByteArray()) }
            responseCode
        }
        // the order cancelled on the code's page: the error screen; the code's 20 minutes gone: the expired screen. Each reads
        // down, its icon, title, text, then its buttons; its focused button gives a new code
        fun newCode(old: String?) = ProgramStart.turnUntil(20_000) { main.findViewById<ImageView>(lc.ivQr)?.takeIf { it.isShown }?.let { runCatching { TvStart.qrText(it) }.getOrNull() }?.takeIf { it != old } }
        fun refreshes(old: String, vararg words: Int): String {
            val refresh = ProgramStart.turnUntil(30_000) { main.findViewById<View>(lc.btnRefreshQr)?.takeIf { it.isFocused } }
            assertNotNull(TvStart.views(main).flatMap { ProgramStart.visibleText(it) }.toString(), refresh)
            assertEquals((words.toList() + R.string.cancel_remove_account).map { main.getString(it) },
                TvStart.readDown(refresh!!.parent as View, lc.ivIcon, lc.tvTitle, lc.tvSubtitle, lc.btnRefreshQr, lc.btnCancel))
            TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
            return checkNotNull(newCode(old)) { TvStart.views(main).flatMap { ProgramStart.visibleText(it) }.toString() }
        }
        var code = TvStart.qrText(qr)
        assertEquals(303, post(code, "action=cancel"))
        code = refreshes(code, R.string.pi_subscription_billing_retry_label, R.string.tv_card_not_processed, R.string.button_retry_buy)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1_201, java.util.concurrent.TimeUnit.SECONDS)
        code = refreshes(code, R.string.card_input_qr_expired_title, R.string.card_input_qr_expired_subtitle, R.string.card_input_qr_refresh)
        assertEquals(303, post(code, "card=4242424242424242&action=confirm"))
        // the next check (every 5 s) finds the order confirmed: the success screen, its button focused; its button closes it
        // and the paywall. Where the paywall met the project page's play before a player was made, the same refresh opens the
        // paid episode's player over the success screen, which takes the focus as the screen on top, at times in the same turn
        // of the looper as the success screen (on a busy machine): BACK leaves it
        fun playerOnTop() = (main as FragmentActivity).supportFragmentManager.fragments.lastOrNull() is TvVodFullScreenFragment
        val success = ProgramStart.turnUntil(30_000) { main.findViewById<View>(exit)?.takeIf { it.isShown && (it.isFocused || playerOnTop()) } }
        assertNotNull(fragments(main).map { it.javaClass.simpleName }.toString() + main.window.decorView.findFocus(), success)
        // it reads down: its icon, title, text, then its button
        assertEquals(listOf(R.string.card_input_success_title, R.string.prolongation_success_description, R.string.prolongation_success_button_text).map { main.getString(it) },
            TvStart.readDown(success!!.parent as View, lc.ivIcon, lc.tvTitle, lc.tvSubtitle, exit))
        // (pressed again while it shows: the account's refresh redraws the screens beneath, and may leave the window with no
        // focus, which a D-pad key gives back to the button; the player on top, BACK)
        val closed = ProgramStart.turnUntil(20_000) {
            main.findViewById<View>(exit)?.takeIf { it.isShown }?.let {
                TvStart.press(main, if (it.isFocused) KeyEvent.KEYCODE_DPAD_CENTER else if (playerOnTop()) KeyEvent.KEYCODE_BACK else KeyEvent.KEYCODE_DPAD_DOWN)
            }
            fragments(main).map { it.javaClass.simpleName }.takeIf { "ProxyPaywallFragment" !in it }
        }
        assertNotNull(fragments(main).map { it.javaClass.simpleName }.toString() + main.window.decorView.findFocus(), closed)
        val token = Regex("\"accessToken\": *\"([^\"]+)\"").find(TvStart.api("v1/app/Auth/Login", "{\"email\":\"$email\",\"password\":\"secret-1\"}"))!!.groupValues[1]
        assertTrue(TvStart.api("app/subscriptions", null, token).contains("\"name\": \"Premium\""))
        // the package sold opens the project it was bought for. The player that met the paywall closes with it, or, where the
        // account's refresh came first, plays the episode at once (BACK leaves it); on the page, up to the cover's row and
        // left along it to play, whose centre key plays the episode's stream with no paywall
        fun playing() = playerView(main.window.decorView)?.player?.currentMediaItem?.localConfiguration?.uri?.path?.takeIf { it == "/media/vod/103101.mpd" }
        val player = ProgramStart.turnUntil(10_000) { fragments(main).filterIsInstance<TvVodFullScreenFragment>().let { if (it.isEmpty()) false else playing()?.let { true } } }
        if (player == true) TvStart.press(main, KeyEvent.KEYCODE_BACK).also { TvStart.frames(main) }
        TvStart.until(main, R.id.btnPlay, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        assertNotNull(fragments(main).map { it.javaClass.simpleName }.toString(), ProgramStart.turnUntil(30_000) { playing() })
        assertTrue(fragments(main).none { it.javaClass.simpleName == "ProxyPaywallFragment" })
    }

    /** Presses [keys] in turn (the last one again) until the view [id] has the focus. */
    private fun until(activity: Activity, id: Int, vararg keys: Int) {
        for (i in 0 until 10) {
            if (activity.findViewById<View>(id)?.isFocused == true) return
            TvStart.press(activity, keys[minOf(i, keys.size - 1)])
            TvStart.frames(activity, 300)
        }
        checkNotNull(activity.findViewById<View>(id)?.takeIf { it.isFocused }) { TvStart.text(activity).toString() }
    }

    private fun playerView(view: View): StyledPlayerView? = view as? StyledPlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }

    private fun fragments(activity: Activity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((activity as FragmentActivity).supportFragmentManager.fragments)
    }
}
