package ru.lorveren.moretv.tvscreen

import android.view.View
import android.view.ViewGroup
import com.elbenia.mobile.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.profile.Screens

/** A free channel tapped on the TV tab plays: the live player opens with the channel's stream from the stub server, and its overlay pauses and resumes it. */
@RunWith(RobolectricTestRunner::class)
class PhoneChannelPlayTest {

    @Test
    fun tappedChannelPlaysItsStream() {
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-main")
        val root = activity.window.decorView
        ProgramStart.tap(activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(2)!!.view)
        ProgramStart.follow(activity, "phone-tv-tab")
        Screens.tap(activity, "First Northern")
        val player = ProgramStart.turnUntil(30_000) { playerView(root)?.player }
        ProgramStart.follow(activity, "phone-channel-play")
        assertEquals("/media/live/1.m3u8", player?.currentMediaItem?.localConfiguration?.uri?.path)
        assertNotEquals(Player.STATE_IDLE, player!!.playbackState)
        // the overlay's pause and play, tapped where they show over the video
        ProgramStart.tapControl(root.findViewById<View>(R.id.pauseBtn))
        assertFalse(ProgramStart.turnUntil(5_000) { player.playWhenReady.takeIf { !it } } ?: true)
        ProgramStart.tapControl(root.findViewById<View>(R.id.playBtn))
        assertTrue(ProgramStart.turnUntil(5_000) { player.playWhenReady.takeIf { it } } ?: false)
    }

    private fun playerView(view: View): StyledPlayerView? = view as? StyledPlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }
}
