package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.MainActivity

/**
 * BACK on the main screen warns (press BACK again to leave), a second BACK within 3 s leaves; a menu slot switched between
 * restarts the count; the TV started again goes on to the main screen.
 */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvMenuBackTest {

    @Test
    fun backWarnsThenLeavesAndASlotSwitchRestartsTheCount() {
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        TvStart.press(main, KeyEvent.KEYCODE_BACK)
        assertEquals(listOf(1, false), listOf(ShadowToast.shownToastCount(), main.isFinishing))
        assertEquals(main.getString(R.string.back_to_exit), ShadowToast.getTextOfLatestToast())
        // into the menu and onto Series, all within 3 s of that BACK: the next BACK warns again instead of leaving
        for (key in listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)) TvStart.press(main, key)
        TvStart.press(main, KeyEvent.KEYCODE_BACK)
        assertEquals(listOf(2, false), listOf(ShadowToast.shownToastCount(), main.isFinishing))
        TvStart.press(main, KeyEvent.KEYCODE_BACK)
        assertEquals(true, main.isFinishing)
        // started again from the launcher, the TV reads the settings its first start stored (its minimum versions among
        // them) and, the onboarding seen, goes on to the main screen
        val again = TvStart.onboarding("tv-main-again")
        assertTrue(again.javaClass.name, again is MainActivity)
    }
}
