package ru.lorveren.moretv.androidtv

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel.ChannelPlayerFragment

/** The menu's On-air slot with the remote shows the server's channels; the centre key on one plays its live stream. */
@RunWith(TvTestRunner::class)
@Config(application = TvApp::class, qualifiers = "w960dp-h540dp-land-television", shadows = [ru.lorveren.moretv.UiModeShadow::class])
class TvLiveTest {

    @Test
    fun theOnAirSlotShowsTheServersChannelsAndPlaysOne() {
        val main = TvStart.main()
        assertNotNull(ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { "Popular series" in it } })
        // into the menu (its Home slot), down past Series, Movies, Shows, Kids and Favourites to On air
        for (key in listOf(KeyEvent.KEYCODE_DPAD_LEFT) + List(6) { KeyEvent.KEYCODE_DPAD_DOWN } + KeyEvent.KEYCODE_DPAD_CENTER) {
            TvStart.press(main, key)
            TvStart.frames(main, 300)
        }
        // catalog.json's three channels, each with its programme on air
        val channels = listOf("First Northern", "Cinema Plus", "Kids Harbour")
        assertNotNull(TvStart.text(main).toString(), ProgramStart.turnUntil(20_000) { TvStart.text(main).takeIf { it.containsAll(channels) } })
        // right onto the grid's first card (catalog.json's first channel, First Northern), centre on it
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_RIGHT)
        TvStart.frames(main, 300)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        val player = ProgramStart.turnUntil(20_000) { fragments(main).filterIsInstance<ChannelPlayerFragment>().firstOrNull() }
        assertNotNull(fragments(main).map { it.javaClass.simpleName }.toString(), player)
        val item = ProgramStart.turnUntil(20_000) { playerView(main.window.decorView)?.player?.currentMediaItem }
        ProgramStart.follow(main, "tv-live")
        // the channel's live stream, as the server's channels list gives it
        assertEquals(TvStart.text(main).toString(), "/media/live/1.m3u8", item?.localConfiguration?.uri?.path)
    }

    private fun fragments(activity: Activity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((activity as FragmentActivity).supportFragmentManager.fragments)
    }

    private fun playerView(view: View): StyledPlayerView? = view as? StyledPlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }
}
