package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.project.TvProjectFragment
import ru.lorveren.moretv.androidtv.widgets.widgets.distributorWidget.DistributorCardView
import ru.lorveren.moretv.androidtv.widgets.widgets.digestWidget.DigestCardView
import ru.lorveren.moretv.androidtv.widgets.widgets.newProjectCollectionWidget.NewProjectCardView

/**
 * Down the main grid with the remote, the Collections shelf's card opens its compilation's page and the Studios shelf's
 * card its studio's page: each shows the server's projects of that compilation or studio, and the centre key on one of
 * them opens that project's page; BACK returns to the page, which shows its projects again, and from the compilation's
 * page to its card.
 */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvCompilationTest {

    @Test
    fun theCollectionAndStudioShelvesOpenPagesOfProjectsThatTheRemoteOpens() {
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        fun focused() = main.window.decorView.findFocus()
        fun press(key: Int) = TvStart.press(main, key).also { TvStart.frames(main, 700) }
        // catalog.json: digest group 31's cards are collections 11 (the series) and 12 (the films), ...; studios 41 and 42
        val projects = mapOf<Any, List<Int>>("Popular series" to listOf(101, 102, 103), "Movies" to listOf(201, 202, 203), 41 to listOf(101, 201, 302), 42 to listOf(202, 203))
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        for (shelf in listOf(DigestCardView::class.java, DistributorCardView::class.java)) {
            // down the grid, waiting after each key as a viewer does until the shelf's row shows and takes the focus
            repeat(8) { if (!shelf.isInstance(focused())) press(KeyEvent.KEYCODE_DPAD_DOWN).also { ProgramStart.turnUntil(3_000) { focused()?.takeIf(shelf::isInstance) } } }
            val card = focused()
            assertTrue("focus: $card", shelf.isInstance(card))
            val key: Any? = (card as? DigestCardView)?.item?.value?.title ?: (card as? DistributorCardView)?.item?.value?.id
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            val shown = ProgramStart.turnUntil(20_000) { cards(main.window.decorView).takeIf { it == projects[key] } }
            assertEquals("$key", projects[key], shown ?: cards(main.window.decorView))
            // each page puts the focus on its first card once the cards show
            val first = ProgramStart.turnUntil(10_000) { (focused() as? NewProjectCardView)?.item?.value?.projectId?.takeIf { it in shown.orEmpty() } }
            assertNotNull("focus: " + focused(), first)
            // RIGHT moves the focus on along the row to each card of the page, and the centre key opens the focused card's project
            val passed = listOf(first) + List(shown!!.size - 1) { press(KeyEvent.KEYCODE_DPAD_RIGHT).let { (focused() as? NewProjectCardView)?.item?.value?.projectId } }
            assertEquals("focus along the row: $passed", shown, passed.sortedBy { it })
            val project = passed.last()
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            val page = ProgramStart.turnUntil(10_000) { fragments(main).filterIsInstance<TvProjectFragment>().firstOrNull() }
            assertEquals(project, page?.bone?.projectId)
            // BACK returns to the page, which shows its projects again; then the compilation's page back to the main grid's card
            press(KeyEvent.KEYCODE_BACK)
            assertEquals("$key again", projects[key], ProgramStart.turnUntil(10_000) { cards(main.window.decorView).takeIf { it == projects[key] } } ?: cards(main.window.decorView))
            if (card is DigestCardView) press(KeyEvent.KEYCODE_BACK).also { ProgramStart.turnUntil(3_000) { null } }
            if (card is DigestCardView) assertEquals(card, focused())
        }
    }

    /** The projects of the cards on screen, by id. */
    private fun cards(view: View): List<Int> = when {
        !view.isShown -> emptyList()
        view is NewProjectCardView -> listOfNotNull(view.item.value?.projectId)
        view is ViewGroup -> (0 until view.childCount).flatMap { cards(view.getChildAt(it)) }
        else -> emptyList()
    }.sorted()

    private fun fragments(activity: android.app.Activity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((activity as FragmentActivity).supportFragmentManager.fragments)
    }
}
