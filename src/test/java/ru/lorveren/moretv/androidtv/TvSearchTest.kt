package ru.lorveren.moretv.androidtv

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R

/**
 * The menu's Search slot with the remote; a query typed on the TV's keyboard finds the server's project, one that finds
 * nothing says so, a person's name shows the person in the persons row; the logo, the hint before a query and the rows' headings read.
 */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvSearchTest {

    @Test
    fun aTypedQueryShowsTheServersProject() {
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        // into the menu (its Home slot), up to Search, right into the search field
        for (key in listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT)) {
            TvStart.press(main, key)
            TvStart.frames(main, 500)
        }
        val field = main.window.decorView.findFocus() as? EditText
        assertEquals(R.id.etSearch, field?.id)
        // before a query: the logo and the hint that persons are found too, with its picture
        val info = main.findViewById<TextView>(R.id.tvSearchWithPersons)
        for (id in listOf(R.id.logo, R.id.ivSearchWithPersons)) assertTrue(main.findViewById<View>(id).run { isShown && height > 0 })
        assertTrue(info.isShown && info.text == main.getString(R.string.search_with_persons_text))
        // the keyboard's text; in the results row, the card of catalog.json's "Steppe Road" (its rating and offer)
        field!!.setText("steppe")
        val results = main.findViewById<android.view.View>(R.id.rvSearchProjects)
        val shown = ProgramStart.turnUntil(15_000) { ProgramStart.visibleText(results).takeIf { it.containsAll(listOf("7.9", "Подписка")) } }
        assertNotNull(TvStart.text(main).toString(), shown)
        // the row under its heading; the hint gives way to the results
        assertTrue(main.findViewById<TextView>(R.id.tvSearchProjects).run { isShown && text == main.getString(R.string.search_projects_title) })
        assertTrue(!info.isShown)
        // a query that finds nothing says so
        field.setText("zzzz")
        val none = main.findViewById<View>(R.id.noResults)
        assertNotNull(TvStart.text(main).toString(), ProgramStart.turnUntil(15_000) { ProgramStart.visibleText(none).takeIf { main.getString(R.string.search_placeholder_title) in it } })
        // a person's name: the persons row's card shows the person's name whole
        field.setText("gromov")
        val persons = main.findViewById<View>(R.id.rvSearchPersons)
        fun name(view: View): TextView? = when (view) {
            is TextView -> view.takeIf { it.text == "Pavel Gromov" }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { name(view.getChildAt(it)) }
            else -> null
        }
        fun whole(view: View) = Rect().let { it.takeIf { view.getGlobalVisibleRect(it) }?.height() == view.height }
        assertNotNull(TvStart.text(main).toString(), ProgramStart.turnUntil(15_000) { name(persons)?.takeIf { persons.isShown && whole(it) } })
        assertTrue(main.findViewById<TextView>(R.id.tvSearchPersons).run { isShown && text == main.getString(R.string.search_result_all_persons_toolbar) })
        // the mic, with the persons row shown: the remote reaches it right of the field (past its words), on the screen
        val mic = TvStart.until(main, R.id.speakButton, KeyEvent.KEYCODE_DPAD_RIGHT)
        val screen = Rect(0, 0, main.resources.displayMetrics.widthPixels, main.resources.displayMetrics.heightPixels)
        assertTrue("${TvStart.place(main, mic)}", screen.contains(TvStart.place(main, mic)))
    }
}
