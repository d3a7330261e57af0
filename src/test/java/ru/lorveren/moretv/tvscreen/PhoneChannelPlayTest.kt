package ru.lorveren.moretv.tvscreen

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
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
import org.robolectric.shadows.ShadowChoreographer
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.player.Decoders
import ru.lorveren.moretv.profile.Screens

/**
 * A free channel tapped on the TV tab plays: the live player opens with the channel's stream from the stub server, its
 * overlay pauses and resumes it, the first tab below the video lists the channel's programme and the second the
 * other channels on air.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneChannelPlayTest {

    @Test
    fun tappedChannelPlaysItsStream() {
        Decoders.install()
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-main")
        val root = activity.window.decorView
        ProgramStart.tap(activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(2)!!.view)
        ProgramStart.follow(activity, "phone-tv-tab")
        // the programme's rows tick their progress on each frame without end (TvProgramEventView's TimeAnimator): the
        // frames come with the clock, as on a device, not one straight after another with the clock run on by each
        ShadowChoreographer.setPaused(true)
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
        // the tabs below the video show their words; the second, tapped where it shows, turns the pager to its page
        val tabs = root.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Далее в эфире", "Смотри также"), ProgramStart.visibleText(tabs))
        // the first tab's page lists the channel's programme from the stub server (First Northern's repeats all day)
        val programme = listOf("Morning Live", "Evening Quiz", "Northern Lights Precinct", "The Last Ferry", "Wild Coast")
        val pager = root.findViewById<ViewPager>(R.id.viewPager)
        val next = ProgramStart.turnUntil(10_000) { ProgramStart.visibleText(pageInPlace(pager)).takeIf { shown -> shown.any { it in programme } } }
        assertTrue(ProgramStart.visibleText(pageInPlace(pager)).toString(), next != null && activity.getString(R.string.tv_program_not_available) !in next)
        ProgramStart.tap(tabs.getTabAt(1)!!.view)
        assertEquals(1, ProgramStart.turnUntil(5_000) { pager.currentItem.takeIf { it == 1 } })
        ProgramStart.follow(activity, "phone-channel-see-also")
        // the page in the pager's place lists the other channels on air (their programmes change with the hour): the
        // free Kids Harbour and the subscription's Cinema Plus, the played free channel left out
        val shown = ProgramStart.visibleText(pageInPlace(pager))
        assertEquals(shown.toString(), listOf("Бесплатно", "Подписка"), shown.filter { it == "Бесплатно" || it == "Подписка" }.sorted())
    }

    private fun pageInPlace(pager: ViewPager): View = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }

    private fun playerView(view: View): StyledPlayerView? = view as? StyledPlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }
}
