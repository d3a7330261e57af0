package ru.lorveren.moretv.androidtv

import android.view.KeyEvent
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.stormwall.TvStormWallFragment

/** The server refuses a request with 451 (the viewer's region): the StormWall screen shows; its retry button, at the remote's centre key, closes it. */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvStormWallTest {

    @Test
    fun aRefusalOfTheServerShowsTheStormWallScreenUntilRetry() {
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        refuse(451)
        // right into the slider, down to the "Popular series" row, centre on its card: its project page asks the server
        for (key in listOf(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)) TvStart.press(main, key)
        val wall = ProgramStart.turnUntil(10_000) { wall(main) }
        assertNotNull(TvStart.text(main).toString(), wall)
        // 451: the region's title (429/417: the traffic's)
        assertTrue(main.getString(R.string.addos_geo_title) in ProgramStart.visibleText(wall!!.view!!))
        // it reads down: its icon, title, text, then its button
        val rows = ProgramStart.rows(wall.view!!, R.id.ivIcon, R.id.tvTitle, R.id.tvSubtitle, R.id.btnRetry)
        assertTrue(rows.toString(), rows.zipWithNext().all { (a, b) -> a.last < b.first })
        refuse(0)
        val window = wall.dialog!!.window!!
        TvStart.focusWindow(main, window)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER, window)
        assertNotNull(ProgramStart.turnUntil(5_000) { Unit.takeIf { wall(main) == null } })
    }

    private fun wall(main: android.app.Activity) =
        (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag(TvStormWallFragment.TAG) as TvStormWallFragment?

    /** The stub server's switch: it answers the project requests with [status] (0: as usual). */
    private fun refuse(status: Int) {
        val get = URL("https://api.streaming.example/stub/refuse?path=projects/%5Cd%2B" + (if (status > 0) "&status=$status" else "")).openConnection() as HttpURLConnection
        assertEquals(200, get.responseCode)
    }
}
