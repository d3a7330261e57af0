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
import ru.lorveren.moretv.block.ui.BlockActivity

/**
 * The server's block setting (AndroidTVMoreWinkStubScreen, active) makes the start open the block screen in place of the
 * onboarding and main screen: its texts and a QR code of its link; a "Soft" block's button goes on to the main screen.
 * With the block off, the server's minimum version above this one (app.androidTvMinVersion) makes the next start open
 * the update screen, whose button opens the server's link.
 */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvPartnerBlockTest {

    @Test
    fun theStartOpensTheBlockScreenTheServerTurnsOn() {
        ru.lorveren.moretv.StubServer.start()
        val block = """{"heading_text": "We have moved", "description_text": "Watch on the partner's service",
            "button_text": "Later", "support_email": "help@streaming.example", "link": "https://partner.example/move", "type": "Soft", "active": """
        TvStart.serverSetting("AndroidTVMoreWinkStubScreen", block + "true}")
        // a minimum version above this one (43.0.0), which the start reads from the settings the last start kept
        TvStart.serverSetting("app.androidTvMinVersion", """{"versions": [{"platform": "GOOGLE", "min_version": "44.0.0",
            "communication": "Update the app to go on watching", "url": "https://store.example/app"}]}""")
        val wink = TvStart.onboarding()
        assertTrue(wink.javaClass.name, wink is WinkBlockActivity)
        val text = TvStart.text(wink)
        assertTrue(text.toString(), text.containsAll(listOf("We have moved", "Watch on the partner's service", "help@streaming.example", "Later")))
        assertEquals("https://partner.example/move", TvStart.qrText(wink.findViewById<ImageView>(R.id.ivQr)))
        // the button holds the focus: the remote's centre key goes on to the main screen
        TvStart.focusWindow(wink)
        TvStart.press(wink, KeyEvent.KEYCODE_DPAD_CENTER)
        val next = ProgramStart.turnUntil(10_000) { org.robolectric.Shadows.shadowOf(wink).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next?.component?.className)

        // the next start, the partner's block off: the update screen, whose button, by the remote, opens the server's link
        TvStart.serverSetting("AndroidTVMoreWinkStubScreen", block + "false}")
        val update = ProgramStart.launch("ru.lorveren.moretv.androidtv.presentation.SplashActivity", "tv-block", com.elbenia.mobile.R.style.AppTheme_Tv)
        assertTrue(update.javaClass.name, update is BlockActivity)
        assertTrue(TvStart.text(update).toString(), TvStart.text(update).containsAll(listOf("Update the app to go on watching",
            update.getString(R.string.block_screen_title), update.getString(R.string.block_screen_update))))
        // its cover and the app's logo over the title
        listOf(R.id.coverView, R.id.icon_more).forEach { assertNotNull(update.findViewById<ImageView>(it).drawable) }
        TvStart.focusWindow(update)
        TvStart.until(update, R.id.update, KeyEvent.KEYCODE_DPAD_DOWN)
        TvStart.press(update, KeyEvent.KEYCODE_DPAD_CENTER)
        val store = ProgramStart.turnUntil(10_000) { org.robolectric.Shadows.shadowOf(update).nextStartedActivity }
        assertEquals("https://store.example/app", store?.dataString)
    }
}
