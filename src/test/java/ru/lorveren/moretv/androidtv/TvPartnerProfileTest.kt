package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R

/** The server's partner setting for the profile (AndroidTVWinkPromoOnProfile) adds a button to the subscription card; it opens the partner's screen. */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvPartnerProfileTest {

    @Test
    fun theSubscriptionCardOpensThePartnersScreen() {
        ru.lorveren.moretv.StubServer.start()
        TvStart.serverSetting("AndroidTVWinkPromoOnProfile", """{"active": true, "title": "Partner's service", "description": "Your films are there too",
            "button": "Stay here", "support_email": "help@streaming.example", "wink_url": "https://partner.example/profile", "qr_info": "Scan with your phone"}""")
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        // the menu's Profile slot; right onto the account card, down to the subscription card's row, down to its partner button,
        // which shows its word
        for (key in listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN)) {
            TvStart.press(main, key)
            TvStart.frames(main, 500)
        }
        val partner = main.window.decorView.findFocus() as? android.widget.TextView
        assertEquals(R.id.buttonWink, partner?.id)
        assertEquals(main.getString(R.string.view_wink), partner?.text?.toString())
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        val shown = ProgramStart.turnUntil(10_000) { TvStart.views(main).flatMap { ProgramStart.visibleText(it) }.takeIf { "Your films are there too" in it } }
        assertNotNull(TvStart.views(main).flatMap { ProgramStart.visibleText(it) }.toString(), shown)
        assertEquals("https://partner.example/profile", TvStart.qrText(main.findViewById<ImageView>(R.id.ivWinkQR)))
        // it reads down on the screen: the code, its caption, the title, text, support's address, then its button, which has the focus
        val button = main.findViewById<android.view.View>(R.id.buttonContinue)
        assertEquals(listOf("Scan with your phone", "Partner's service", "Your films are there too", main.getString(R.string.card_input_footer_support_title), "help@streaming.example", "Stay here"),
            TvStart.readDown(button.parent as android.view.View, R.id.ivWinkQR, R.id.tvQRInfo, R.id.tvWinkTitle, R.id.tvWinkDescription, R.id.tvSupportTitle, R.id.tvSupportEmail, button.id))
        assertEquals(true, button.isFocused)
    }
}
