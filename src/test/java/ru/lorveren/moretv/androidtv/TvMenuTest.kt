package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.MenuClButton

/**
 * The left menu's rules with the remote: it starts on Main, folded; LEFT from the grid's first column opens it on the selected
 * slot (not the nearest one); RIGHT leaves it (its slots hold back LEFT only) for the card beside it, the one the focus left,
 * and folds it; each category slot shows its own grid from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvMenuTest {

    @Test
    fun leftOpensTheMenuOnTheSelectedSlotRightReturnsToTheCardAndEachCategorySlotShowsItsGrid() {
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        val home = main.findViewById<MenuClButton>(R.id.menuHome)
        fun focused() = main.window.decorView.findFocus()
        fun folded() = home.findViewById<TextView>(R.id.tvButton).visibility != View.VISIBLE
        fun press(key: Int) = TvStart.press(main, key).also { TvStart.frames(main, 700) }
        assertEquals(listOf(true, true), listOf(home.isSelect, folded()))
        // down onto the first row, left along it to its first card, then into the menu: its selected slot takes the focus
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        var card: View? = null
        while (focused() !is MenuClButton && focused() != card) card = focused().also { press(KeyEvent.KEYCODE_DPAD_LEFT) }
        assertEquals(listOf(home, false), listOf(focused(), folded()))
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertSame(card, focused())
        assertEquals(true, folded())
        // back into the menu, then down the category slots: each shows its own rows (catalog.json's grids), not another's
        press(KeyEvent.KEYCODE_DPAD_LEFT)
        val content = main.findViewById<View>(R.id.wristContainer)
        for ((own, other) in listOf("Popular series" to "Movies", "Movies" to "Popular series", "Shows" to "Movies", "For kids" to "Shows")) {
            press(KeyEvent.KEYCODE_DPAD_DOWN)
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            val text = ProgramStart.turnUntil(20_000) { ProgramStart.visibleText(content).takeIf { own in it && other !in it } }
            assertNotNull("$own: " + ProgramStart.visibleText(content), text)
        }
    }
}
