package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R

/** The server's partner setting (winkMenuBar) turns on the menu's last slot; it shows the partner's title and a QR code of its link. */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvPartnerInfoTest {

    @Test
    fun theMenuPartnerSlotShowsTheServersTitleAndQrCode() {
        ru.lorveren.moretv.StubServer.start()
        TvStart.serverSetting("winkMenuBar", """{"enabled": true, "url": "https://partner.example/tv", "title": "Our films on the partner's service"}""")
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        // into the menu (its Home slot), down past series, films, shows, kids, favourites, on-air to the partner's slot
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_LEFT)
        repeat(7) { TvStart.press(main, KeyEvent.KEYCODE_DPAD_DOWN) }
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        val title = "Our films on the partner's service"
        assertNotNull(TvStart.text(main).toString(), ProgramStart.turnUntil(10_000) { TvStart.text(main).takeIf { title in it } })
        assertEquals("https://partner.example/tv", TvStart.qrText(main.findViewById<ImageView>(R.id.ivWinkQR)))
        // the QR's caption, and the gift and the logo that takes the focus, have their words and pictures
        assertEquals(main.getString(R.string.wink_qr_info), main.findViewById<android.widget.TextView>(R.id.tvQRInfo).text.toString())
        assertTrue(listOf(R.id.ivGift, R.id.ivWinkMoreLogo).all { main.findViewById<ImageView>(it).drawable != null })
    }
}
