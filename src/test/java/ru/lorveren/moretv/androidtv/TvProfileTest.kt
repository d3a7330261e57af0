package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import java.util.UUID
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R
import ru.lorveren.moretv.profile.Screens

/**
 * The menu's Profile slot, signed in: the subscription card of the account, which has none, gives its button the focus,
 * whose centre key opens the partner's paywall; the account card names the account's e-mail; its centre key opens the
 * log-out confirmation, whose button signs the TV out.
 */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvProfileTest {

    @Test
    fun theProfileShowsTheAccountAndLogsItOut() {
        val email = "tv-${UUID.randomUUID()}@example.org"
        ru.lorveren.moretv.StubServer.start()
        Screens.register(email, "secret-1")
        TvStart.serverSetting("AndroidTVWinkPaywall", """{"active": true, "trial_text": "Both services, a month free", "wink_url": "https://partner.example/paywall",
            "more_button": "Stay with us", "qr_info": "Scan to subscribe"}""")
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        val uid = TvStart.signIn(main, email, "secret-1")
        // the subscription card, down from the account's card and right of the promo code's: the account has none; the card
        // hands the focus to its button, which shows its words, and the centre key opens the partner's paywall (the server's
        // AndroidTVWinkPaywall) with the QR code of its link; BACK closes it
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_LEFT)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_RIGHT)
        val more = TvStart.until(main, R.id.buttonMore, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT) as TextView
        assertEquals(main.getString(R.string.subscription_invite_text_in_profile, "7 дней"), more.text.toString())
        // its words one under another, in the card: its title, its tariff's options, its button at its foot
        val words = TvStart.placed(main.findViewById(R.id.profile_subscription_card))
        assertEquals(listOf(main.getString(R.string.subscription_title_text), "Everything in Basic", "Premieres", "Up to 5 devices", more.text.toString()), words)
        // each option with its tick before it
        val options = main.findViewById<android.view.ViewGroup>(R.id.optionsContainer)
        (0 until options.childCount).forEach { assertNotNull(options.getChildAt(it).findViewById<ImageView>(R.id.optionIcon).drawable) }
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        val paywall = ProgramStart.turnUntil(15_000) { TvStart.views(main).flatMap { ProgramStart.visibleText(it) }.takeIf { "Scan to subscribe" in it } }
        assertNotNull(TvStart.views(main).flatMap { ProgramStart.visibleText(it) }.toString(), paywall)
        assertEquals("https://partner.example/paywall", TvStart.qrText(main.findViewById<ImageView>(R.id.ivWinkQR)))
        // it reads down on the screen: the code, its caption, the texts, then its button, which has the focus
        val button = main.findViewById<android.view.View>(R.id.btnContinueWithMore)
        assertEquals(listOf("Scan to subscribe", main.getString(R.string.wink_paywall_text_1), main.getString(R.string.wink_paywall_text_2), "Both services, a month free", "Stay with us"),
            TvStart.readDown(button.parent as android.view.View, R.id.ivWinkQR, R.id.tvQRInfo, R.id.tvWinkPaywallText1, R.id.tvWinkPaywallText2, R.id.tvWinkPaywallText3, button.id))
        assertEquals(true, button.isFocused)
        // the partner's line and logo show, each its picture at a size
        val pictures = listOf(R.id.ivLine, R.id.ivWinkMoreLogo).map { (button.parent as android.view.View).findViewById<ImageView>(it) }
        assertTrue(pictures.all { it.drawable != null && TvStart.place(main, it).run { width() > 0 && height() > 0 } })
        TvStart.press(main, KeyEvent.KEYCODE_BACK)
        // into the menu and back right, then up to the account's card (the top row), which names the e-mail
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_LEFT)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_RIGHT)
        repeat(3) { if (main.window.decorView.findFocus()?.id != R.id.profile_auth_card) TvStart.press(main, KeyEvent.KEYCODE_DPAD_UP) }
        assertNotNull(TvStart.text(main).toString(), ProgramStart.turnUntil(15_000) { TvStart.text(main).takeIf { email in it } })
        assertEquals(listOf(main.getString(R.string.profile_auth_card_title), email, main.getString(R.string.tv_logout_confirm)),
            TvStart.placed(main.findViewById(R.id.profile_auth_card)))
        // and its icon over them
        assertNotNull(main.findViewById<android.view.View>(R.id.profile_auth_card).findViewById<ImageView>(R.id.imageView2).drawable)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        val confirm = main.getString(R.string.logout_fragment_text)
        assertNotNull(ProgramStart.turnUntil(5_000) { TvStart.views(main).flatMap { ProgramStart.visibleText(it) }.takeIf { confirm in it } })
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        // signed out: the TV falls back to its device's anonymous session
        val out = ProgramStart.turnUntil(10_000) { TvStart.text(main).takeIf { it.none { text -> uid in text || email in text } && confirm !in it } }
        assertNotNull(TvStart.text(main).toString(), out)
    }
}
