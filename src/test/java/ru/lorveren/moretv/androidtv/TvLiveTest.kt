package ru.lorveren.moretv.androidtv

import android.app.Activity
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel.ChannelPlayerFragment
import ru.lorveren.moretv.androidtv.widgets.widgets.tvChannelCollectionWidget.ChannelWidgetView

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
        // a card lays out its channel's name, its programme's start and title and its subscription apart, below its picture
        val card = cards(main.window.decorView).first { it.findViewById<TextView>(R.id.cardChannelName).text == "Cinema Plus" }
        val box = TvStart.place(main, card)
        val picture = TvStart.place(main, card.findViewById(R.id.cardImage))
        val texts = listOf(R.id.cardChannelName, R.id.cardTimer, R.id.castName, R.id.subscriptionStatusText).map { TvStart.place(main, card.findViewById(it)) }
        assertTrue("$box $picture: $texts", picture.top == box.top && texts.all { it.width() > 0 && it.top >= picture.bottom && it.left >= box.left && it.right <= box.right } &&
            texts.indices.all { i -> texts.indices.all { j -> i == j || !Rect.intersects(texts[i], texts[j]) } })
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
        // the overlay over the video, its pause in the screen's middle: a key shows it again with the focus on its pause, whose
        // centre key pauses the player; play takes its place and the focus, and its centre key plays again
        val exo = playerView(main.window.decorView)!!.player!!
        val screen = Rect(0, 0, main.resources.displayMetrics.widthPixels, main.resources.displayMetrics.heightPixels)
        val pause = TvStart.until(main, R.id.ivPause, KeyEvent.KEYCODE_DPAD_UP)
        assertTrue("${TvStart.place(main, pause)}", TvStart.place(main, pause).let { it.centerX() == screen.centerX() && it.centerY() == screen.centerY() })
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        assertNotNull(ProgramStart.turnUntil(5_000) { main.findViewById<View>(R.id.ivPlay).takeIf { it.isFocused && !pause.isShown && !exo.playWhenReady } })
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        assertNotNull(ProgramStart.turnUntil(5_000) { pause.takeIf { it.isFocused && exo.isPlaying } })
        // below it the schedule's button: its centre key slides the channel's schedule in at the screen's right, over its full
        // height, the on-air programme in it; LEFT closes it, back to the button
        TvStart.until(main, R.id.tvSchedule, KeyEvent.KEYCODE_DPAD_DOWN)
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        TvStart.frames(main, 500)
        val schedule = main.findViewById<View>(R.id.layoutSchedule)
        val panel = TvStart.place(main, schedule)
        assertTrue("$panel", schedule.isFocused && panel.right == screen.right && panel.top == 0 && panel.bottom == screen.bottom && panel.left > screen.centerX() &&
            main.getString(R.string.on_air) in ProgramStart.visibleText(schedule))
        TvStart.press(main, KeyEvent.KEYCODE_DPAD_LEFT)
        assertNotNull(ProgramStart.turnUntil(2_000) { main.findViewById<View>(R.id.tvSchedule).takeIf { it.isFocused && !schedule.isShown } })
        // the player's own controls at the video's foot: DOWN reaches their pause, at the middle of their row
        val controls = TvStart.place(main, main.findViewById(R.id.live_stream_controls))
        val own = TvStart.place(main, TvStart.until(main, R.id.pause_button, KeyEvent.KEYCODE_DPAD_DOWN))
        assertTrue("$controls $own", controls.contains(own) && own.centerX() == controls.centerX() && controls.bottom == screen.bottom)
    }

    private fun fragments(activity: Activity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((activity as FragmentActivity).supportFragmentManager.fragments)
    }

    private fun cards(view: View): List<ChannelWidgetView> = (view as? ChannelWidgetView)?.let { listOf(it) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { cards(group.getChildAt(it)) } }.orEmpty()

    private fun playerView(view: View): StyledPlayerView? = view as? StyledPlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }
}
