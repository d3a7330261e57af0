package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.register_login.ui.loginByCode.TvAuthCard

/** The pairing screen's "get a new code" (the way out of an expired code): the TV asks the server again and shows its new code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvPairingNewCodeTest {

    @Test
    fun getNewCodeShowsTheServersNextCode() {
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        // as TvStart.signIn: the menu's Profile slot, the sign-in card, "log in", "by code"
        for (key in listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER)) {
            TvStart.press(main, key)
            TvStart.frames(main, 500)
        }
        fun card(v: View): TvAuthCard? = if (v is TvAuthCard && v.isShown) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { card(g.getChildAt(it)) } }
        fun code() = TvStart.views(main).firstNotNullOfOrNull { card(it) }?.let { ProgramStart.visibleText(it).joinToString("") }?.takeIf { it.length == 6 }
        val first = ProgramStart.turnUntil(20_000) { code() }
        assertNotNull(TvStart.text(main).toString(), first)
        // the screen's focused button, "get a new code"
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        val next = ProgramStart.turnUntil(20_000) { code()?.takeIf { it != first } }
        assertNotNull("still $first", next)
    }
}
