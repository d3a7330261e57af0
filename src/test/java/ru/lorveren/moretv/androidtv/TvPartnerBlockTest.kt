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
import ru.lorveren.moretv.androidtv.presentation.MainActivity
import ru.lorveren.moretv.androidtv.presentation.WinkBlockActivity

/**
 * The server's block setting (AndroidTVMoreWinkStubScreen, active) makes the start open the block screen in place of the
 * onboarding and main screen: its texts and a QR code of its link; a "Soft" block's button goes on to the main screen.
 */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvPartnerBlockTest {

    @Test
    fun theStartOpensTheBlockScreenTheServerTurnsOn() {
        ru.lorveren.moretv.StubServer.start()
        TvStart.serverSetting("AndroidTVMoreWinkStubScreen", """{"active": true, "heading_text": "We have moved", "description_text": "Watch on the partner's service",
            "button_text": "Later", "support_email": "help@streaming.example", "link": "https://partner.example/move", "type": "Soft"}""")
        val block = TvStart.onboarding()
        assertTrue(block.javaClass.name, block is WinkBlockActivity)
        val text = TvStart.text(block)
        assertTrue(text.toString(), text.containsAll(listOf("We have moved", "Watch on the partner's service", "help@streaming.example", "Later")))
        assertEquals("https://partner.example/move", TvStart.qrText(block.findViewById<ImageView>(R.id.ivQr)))
        // the button holds the focus: the remote's centre key goes on to the main screen
        TvStart.focusWindow(block)
        TvStart.press(block, KeyEvent.KEYCODE_DPAD_CENTER)
        val next = ProgramStart.turnUntil(10_000) { org.robolectric.Shadows.shadowOf(block).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }
}
