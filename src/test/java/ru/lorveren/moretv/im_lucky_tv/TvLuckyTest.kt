/*
 * Waits for the TV main screen to show "Popular series", then presses the D-pad until a
 * LuckyWidgetView holds focus, checks the button's icon, and presses centre. It then searches the
 * activity's whole fragment tree, nested fragments included, for a TvProjectFragment. The test
 * passes if that fragment's project id is one of four and no LuckyTvFragment is left. The helpers
 * find and fragments are the two tree walks these checks rely on.
 */
package ru.lorveren.moretv.im_lucky_tv

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import ru.lorveren.moretv.androidtv.TvTestRunner
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.androidtv.TvApp
import ru.lorveren.moretv.androidtv.TvStart
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.project.TvProjectFragment
import ru.lorveren.moretv.im_lucky_tv.presentation.LuckyTvFragment
import ru.lorveren.moretv.im_lucky_tv.presentation.widget.LuckyWidgetView

/** The main screen's "I'm lucky" row, at its foot: the centre key plays the draw and opens a project of the server's lucky collection (767). */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvLuckyTest {

    @Test
    fun centreOnLuckyOpensTheProjectTheServerOffers() {
        val main = TvStart.main()
        ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } }
        // right into the slider, down the rows to the lucky button
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_RIGHT)
        // hasFocus is true when the widget or any view inside it holds focus.
        fun onLucky() = find(main.window.decorView).any { it.hasFocus() }
        // The loop makes at most 20 presses and stops as soon as the button is focused. After each
        // press, 300 ms of frames let the rows scroll and the focus settle.
        for (row in 0 until 20) if (!onLucky()) { TvStart.press(main, KeyEvent.KEYCODE_DPAD_DOWN); TvStart.frames(main, 300) }
        assertTrue(onLucky())
        // the button's icon shows its picture above its word
        val icon = find(main.window.decorView).first().findViewById<android.widget.ImageView>(R.id.icon)
        assertTrue(icon.drawable != null && icon.isShown && icon.height > 0)
        ProgramStart.showWindowWhile(main as FragmentActivity, LuckyTvFragment::class.java, TvProjectFragment::class.java)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        // Polls for up to 30 s, because the project page appears only after the draw's animation
        // ends.
        val page = ProgramStart.turnUntil(30_000) { fragments(main).filterIsInstance<TvProjectFragment>().firstOrNull() }
        // The draw may land on any of the collection's four projects, so the check accepts any of
        // these ids.
        assertTrue(page?.bone?.projectId.toString(), page?.bone?.projectId in listOf(201, 102, 302, 203))
        // Once the page has taken its place, the draw's fragment must be gone.
        assertTrue(fragments(main).none { it is LuckyTvFragment })
    }

    /**
     * Walks the view tree depth-first and collects each LuckyWidgetView; it does not look for
     * further matches inside a widget it has found.
     */
    private fun find(view: View): List<LuckyWidgetView> = when (view) {
        is LuckyWidgetView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun fragments(activity: Activity): List<Fragment> {
        // Lists each fragment followed by all fragments in its child manager, recursively, so
        // fragments nested in other fragments are found too.
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((activity as FragmentActivity).supportFragmentManager.fragments)
    }
}
