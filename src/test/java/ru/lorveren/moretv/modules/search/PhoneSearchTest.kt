package ru.lorveren.moretv.modules.search

import android.graphics.drawable.VectorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.elbenia.mobile.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.profile.Screens

/**
 * The Catalogue tab's search field, typed into from the phone's start, shows what the stub server's suggest finds. The
 * field says what it is for, and the bar's parts stand in its row: the search icon before the field, the others after it.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneSearchTest {

    @Test
    fun typingATitleShowsTheProjectFound() {
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-search")
        activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(1)!!.select()
        ProgramStart.turnUntil(3_000) { null }
        val root = activity.window.decorView
        assertFalse("Бесплатно" in ProgramStart.visibleText(root))
        val field = activity.findViewById<EditText>(R.id.editText)
        assertEquals(activity.getString(R.string.search_hint), field.hint?.toString())
        // each part shows in the field's height, the search icon before the field and the others after it
        fun at(view: View) = IntArray(2).also { view.getLocationInWindow(it) }
        fun inRow(vararg ids: Int) {
            ProgramStart.layOut(root)
            for (id in ids) activity.findViewById<View>(id).let { part ->
                val onItsSide = if (id == R.id.searchIcon) at(part)[0] + part.width <= at(field)[0] else at(part)[0] >= at(field)[0] + field.width
                assertTrue(activity.resources.getResourceEntryName(id), part.isShown && onItsSide &&
                    at(part)[1] >= at(field)[1] && at(part)[1] + part.height <= at(field)[1] + field.height)
            }
        }
        inRow(R.id.searchIcon, R.id.filter)
        val cancel = activity.findViewById<View>(R.id.cancelSearch)
        // the field tapped, still empty: Cancel, and the server's rows, each under its heading; after Cancel the same again
        for (tap in 1..2) {
            ProgramStart.tap(field)
            val preSearch = Screens.view<View>(activity, R.id.preSearchLayout)
            assertTrue(ProgramStart.visibleText(root).toString(),
                ProgramStart.turnUntil(10_000) { preSearch.findViewById<TextView>(R.id.tvTopProjectsTitle).takeIf { it.text == "Popular" } } != null)
            assertTrue(cancel.isShown)
            // once a person's photo has come: each person card is a card of its row (the next one shows beside it),
            // and the Popular row starts above the tab bar
            val persons = preSearch.findViewById<ViewGroup>(R.id.rvTopPersons)
            assertTrue(ProgramStart.turnUntil(10_000) { persons.getChildAt(0)?.findViewById<ImageView>(R.id.ivPersonPhoto)?.drawable?.takeIf { it !is VectorDrawable } } != null)
            val heads = ProgramStart.rows(preSearch, R.id.tvTopPersonsTitle, R.id.rvTopPersons, R.id.tvTopProjectsTitle, R.id.rvTopProjects)
            assertTrue(heads.toString(), heads.zipWithNext().all { (a, b) -> a.last < b.first })
            assertTrue(persons.childCount > 1 && persons.getChildAt(1).left < persons.width)
            val bar = IntArray(2).also { activity.findViewById<View>(R.id.bottomTabBar).getLocationOnScreen(it) }[1]
            assertTrue("${heads.last()} $bar", heads.last().first < bar)
            // the Popular row's cards stand side by side, the first one's title above the tab bar
            val projects = preSearch.findViewById<ViewGroup>(R.id.rvTopProjects)
            val name = projects.getChildAt(0).findViewById<View>(R.id.tvProjectName)
            val foot = IntArray(2).also { name.getLocationOnScreen(it) }[1] + name.height
            assertTrue("$foot $bar", projects.childCount > 1 && projects.getChildAt(1).left < projects.width && foot <= bar)
            if (tap == 2) break
            ProgramStart.tap(cancel)
            assertTrue(ProgramStart.turnUntil(3_000) { (!cancel.isShown && !field.isFocused && !preSearch.isShown).takeIf { it } } != null)
        }
        field.setText("Kitchen")
        // "Kitchen Rules" is the stub data's free project: its card carries the free badge
        val shown = ProgramStart.turnUntil(10_000) { ProgramStart.visibleText(root).takeIf { "Бесплатно" in it } }
        assertTrue(ProgramStart.visibleText(root).toString(), shown != null)
        inRow(R.id.searchIcon, R.id.clearButton, R.id.cancelSearch)
        // a title that finds nothing: the placeholder's words, then the server's row heading ("Popular"), then its row
        field.setText("zzzz")
        val placeholder = Screens.view<View>(activity, R.id.titleView).parent as View
        assertTrue(ProgramStart.visibleText(root).toString(),
            ProgramStart.turnUntil(10_000) { placeholder.findViewById<TextView>(R.id.tvTopProjectsTitle).takeIf { it.text == "Popular" } } != null)
        val rows = ProgramStart.rows(placeholder, R.id.titleView, R.id.tvTopProjectsTitle, R.id.rvTopProjects)
        assertTrue(rows.toString(), rows.zipWithNext().all { (a, b) -> a.last < b.first })
    }
}
