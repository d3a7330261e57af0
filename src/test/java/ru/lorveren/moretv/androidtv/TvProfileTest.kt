package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import java.util.UUID
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R
import ru.lorveren.moretv.profile.Screens

/**
 * The menu's Profile slot, signed in: the account card names the account's e-mail; its centre key opens the log-out
 * confirmation, whose button signs the TV out.
 */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvProfileTest {

    @Test
    fun theProfileShowsTheAccountAndLogsItOut() {
        val email = "tv-${UUID.randomUUID()}@example.org"
        ru.lorveren.moretv.StubServer.start()
        Screens.register(email, "secret-1")
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        val uid = TvStart.signIn(main, email, "secret-1")
        // into the menu and back right, then up to the account's card (the top row), which names the e-mail
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_LEFT)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_RIGHT)
        repeat(3) { if (main.window.decorView.findFocus()?.id != R.id.profile_auth_card) TvStart.press(main, KeyEvent.KEYCODE_DPAD_UP) }
        assertNotNull(TvStart.text(main).toString(), ProgramStart.turnUntil(15_000) { TvStart.text(main).takeIf { email in it } })
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        val confirm = main.getString(R.string.logout_fragment_text)
        assertNotNull(ProgramStart.turnUntil(5_000) { TvStart.views(main).flatMap { ProgramStart.visibleText(it) }.takeIf { confirm in it } })
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        // signed out: the TV falls back to its device's anonymous session
        val out = ProgramStart.turnUntil(10_000) { TvStart.text(main).takeIf { it.none { text -> uid in text || email in text } && confirm !in it } }
        assertNotNull(TvStart.text(main).toString(), out)
    }
}
