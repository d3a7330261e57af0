package ru.lorveren.moretv.continuewatching

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.test.platform.app.InstrumentationRegistry
import com.elbenia.mobile.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.player.Decoders
import ru.lorveren.moretv.profile.Screens

/**
 * Logged in from the Profile tab, the user plays an episode partly (a link to its series, Watch, play, a skip on),
 * closes the player and taps the Main tab: its continue-watching shelf shows (it stays out while nothing is watched).
 */
@RunWith(RobolectricTestRunner::class)
class PhoneContinueWatchingTest {

    @Test
    fun thePlayedEpisodeShowsOnTheMainTabsContinueWatchingShelf() {
        Decoders.install()
        val activity = Screens.openProfile()
        Screens.logIn(activity)
        val root = activity.window.decorView
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse("more://project/102")))
        assertTrue(ProgramStart.turnUntil(30_000) { ProgramStart.clickCompose(root, root.context.getString(R.string.watch_film).uppercase()).takeIf { it } } == true)
        ProgramStart.tap(ProgramStart.turnUntil(30_000) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ivClose)?.takeIf { it.width > 0 } }!!)
        val player = ProgramStart.turnUntil(30_000) { players(root).firstOrNull { it.playbackState == Player.STATE_READY && it.currentMediaItem != null } }!!
        if (!player.playWhenReady) ProgramStart.tapControl(root.findViewById<View>(R.id.playBtn))
        ProgramStart.tapControl(root.findViewById<View>(R.id.skipForward))
        assertTrue(ProgramStart.turnUntil(5_000) { (player.playWhenReady && player.currentPosition >= 30_000).takeIf { it } } == true)
        @Suppress("DEPRECATION") activity.onBackPressed()
        ProgramStart.turnUntil(2_000) { null }
        // back on the Main tab, which was left for Profile at the start
        ProgramStart.tap(activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(0)!!.view)
        // the shelf comes in on a layout pass (a frame on a device)
        assertTrue(ProgramStart.turnUntil(30_000) { root.requestLayout(); "Продолжить просмотр".takeIf { it in ProgramStart.visibleText(root) } } != null)
    }

    private fun players(view: View): List<Player> = (view as? StyledPlayerView)?.player?.let { listOf(it) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { players(group.getChildAt(it)) } } ?: emptyList()
}
