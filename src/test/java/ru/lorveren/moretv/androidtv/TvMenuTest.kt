package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.FilterButton
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.MenuClButton
import ru.lorveren.moretv.androidtv.widgets.widgets.FilteredProjectCardView

/**
 * The left menu's rules with the remote: it starts on Main, folded; LEFT from the grid's first column opens it on the selected
 * slot (not the nearest one); RIGHT leaves it (its slots hold back LEFT only) for the card beside it, the one the focus left,
 * and folds it; each category slot shows its own grid from the server, which a genre picked on its filter bar narrows.
 */
@RunWith(TvTestRunner::class)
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
            if (own == "Movies") genresNarrowTheGrid(main, content)
        }
        // up from Kids past Shows to Films again: its view is made anew, its filters were cleared on leaving, so its own grid shows
        repeat(2) { press(KeyEvent.KEYCODE_DPAD_UP) }
        assertEquals(R.id.menuCinema, focused()?.id)
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        val again = ProgramStart.turnUntil(20_000) {
            ProgramStart.visibleText(content).takeIf { "Movies" in it && "For kids" !in it && filtered(content).isEmpty() }
        }
        assertNotNull("Films again: " + ProgramStart.visibleText(content) + " " + filtered(content), again)
    }

    /**
     * On the Films slot: right onto its filter bar (or into its grid, then up), along it to the genre filter; a genre picked
     * in its list narrows the grid to the server's films of that genre (catalog.json: Thriller 201; then, among the genres of those, Adventure 201, 203).
     */
    private fun genresNarrowTheGrid(main: android.app.Activity, content: View) {
        fun focused() = main.window.decorView.findFocus()
        fun press(key: Int) = TvStart.press(main, key).also { TvStart.frames(main, 700) }
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val right = focused()
        repeat(2) { if (focused() !is FilterButton) press(KeyEvent.KEYCODE_DPAD_UP) }
        assertTrue("right: $right, up: " + focused(), focused() is FilterButton)
        // each filter button's icon
        assertTrue(listOf(R.id.genreFilterButton, R.id.yearFilterButton).all { main.findViewById<android.view.View>(it).findViewById<android.widget.ImageView>(R.id.iconView).drawable != null })
        // the bar is the screen's top: UP stays on it
        press(KeyEvent.KEYCODE_DPAD_UP)
        assertTrue("up from the bar: " + focused(), focused() is FilterButton)
        for ((genre, films) in listOf("Thriller" to listOf(201), "Adventure" to listOf(201, 203))) {
            repeat(4) { if (focused()?.id != R.id.genreFilterButton) press(KeyEvent.KEYCODE_DPAD_LEFT) }
            assertEquals("$genre: " + focused(), R.id.genreFilterButton, focused()?.id)
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            assertNotNull("$genre list: " + TvStart.text(main), ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { genre in it } })
            repeat(8) { if (focused()?.let(ProgramStart::visibleText) != listOf(genre)) press(KeyEvent.KEYCODE_DPAD_DOWN) }
            assertEquals(listOf(genre), focused()?.let(ProgramStart::visibleText))
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            val shown = ProgramStart.turnUntil(20_000) { filtered(content).takeIf { it == films } }
            assertEquals(films, shown ?: filtered(content))
        }
        // left along the bar, back into the menu on the Films slot
        repeat(6) { if (focused() !is MenuClButton) press(KeyEvent.KEYCODE_DPAD_LEFT) }
        assertEquals(R.id.menuCinema, focused()?.id)
    }

    /** The projects of the filtered grid's cards on screen, by id. */
    private fun filtered(view: View): List<Int> = when {
        !view.isShown -> emptyList()
        view is FilteredProjectCardView -> listOfNotNull(view.item.value?.id)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { filtered(view.getChildAt(it)) }
        else -> emptyList()
    }.sorted()
}
