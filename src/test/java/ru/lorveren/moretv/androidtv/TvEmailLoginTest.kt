package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import java.util.UUID
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.profile.Screens

/** The Profile slot's sign-in by e-mail and password, typed on the TV: the TV signs in to the server's account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvEmailLoginTest {

    @Test
    fun signsInByEmailAndPassword() {
        val email = "tv-${UUID.randomUUID()}@example.org"
        ru.lorveren.moretv.StubServer.start()
        Screens.register(email, "secret-1")
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        // the menu's Profile slot, the sign-in card, "log in", then "by e-mail" (the method screen's focused button)
        for (key in listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_CENTER)) {
            TvStart.press(main, key)
            TvStart.frames(main, 500)
        }
        // the on-screen keyboard types into the focused field (the e-mail's, then the password's), then its "Go" key
        fun field() = TvStart.views(main).firstNotNullOfOrNull { it.findFocus() as? EditText }
        var last: EditText? = null
        for (text in listOf(email, "secret-1")) {
            last = ProgramStart.turnUntil(10_000) { field()?.takeIf { it !== last && it.isEnabled } }
            checkNotNull(last) { TvStart.views(main).flatMap { ProgramStart.visibleText(it) }.toString() }
            last.setText(text)
            last.onEditorAction(EditorInfo.IME_ACTION_GO)
        }
        // the flow closes once the server takes the password; the focus lands on the subscription card's button:
        // left onto the promo code card, up onto the account's card, which names the e-mail
        assertNotNull(ProgramStart.turnUntil(20_000) { if (field() == null) Unit else null })
        TvStart.frames(main, 1_000)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_LEFT)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_UP)
        assertNotNull(TvStart.text(main).toString(), ProgramStart.turnUntil(15_000) { TvStart.text(main).takeIf { email in it } })
    }
}
