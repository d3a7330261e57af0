package ru.lorveren.moretv.androidtv

import android.app.Activity
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.project.TvProjectFragment

/**
 * From the main screen, the remote's centre key on a card of the server's "Popular series" row opens that project's page;
 * down the page, the project's seasons and the episodes of the first one.
 */
@RunWith(TvTestRunner::class)
// a TV's screen (960 x 540 dp, landscape): the page's rows below the cover come into view
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvProjectPageTest {

    @Test
    fun centreOnACardOpensItsProjectPageWithItsSeasons() {
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        // right into the slider, down to the "Popular series" row, centre on its card
        for (key in listOf(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)) TvStart.press(main, key)
        val page = ProgramStart.turnUntil(10_000) { fragments(main).filterIsInstance<TvProjectFragment>().firstOrNull() }
        // catalog.json's third series, the card below the slider's slide on a TV's screen
        assertEquals(103, page!!.bone.projectId)
        // the play button's triangle
        assertNotNull(ProgramStart.turnUntil(10_000) { page.view?.findViewById<android.view.View>(ru.lorveren.moretv.R.id.btnPlay)?.findViewById<android.widget.ImageView>(ru.lorveren.moretv.R.id.ivTriangle)?.drawable })
        // down the page (three presses) to the season picker: project 103's seasons, by number, over the first one's
        // episodes, by number and with their durations (catalog.json: 3000 s and 3100 s)
        val episodes = listOf("1", "2", "Серия 1", "50:00", "Серия 2", "51:40")
        val shown = (0 until 6).firstNotNullOfOrNull {
            ProgramStart.turnUntil(3_000) { TvStart.text(main).takeIf { text -> text.containsAll(episodes) } } ?: null.also {
                TvStart.press(main, KeyEvent.KEYCODE_DPAD_DOWN)
                TvStart.frames(main)
            }
        }
        assertNotNull(TvStart.text(main).toString(), shown)
    }

    private fun fragments(activity: Activity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((activity as FragmentActivity).supportFragmentManager.fragments)
    }
}
