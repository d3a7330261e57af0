package ru.lorveren.moretv.androidtv

import android.app.Activity
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.project.TvProjectFragment

/** From the main screen, the remote's centre key on a card of the server's "Popular series" row opens that project's page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TvApp::class, qualifiers = "television")
class TvProjectPageTest {

    @Test
    fun centreOnACardOpensItsProjectPage() {
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        // right into the slider, down to the "Popular series" row, centre on its card
        for (key in listOf(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)) TvStart.press(main, key)
        val page = ProgramStart.turnUntil(10_000) { fragments(main).filterIsInstance<TvProjectFragment>().firstOrNull() }
        // catalog.json's first series
        assertEquals(101, page!!.bone.projectId)
    }

    private fun fragments(activity: Activity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((activity as FragmentActivity).supportFragmentManager.fragments)
    }
}
