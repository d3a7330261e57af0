package ru.lorveren.moretv.player

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.elbenia.mobile.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.common.modules.player.progress.ProgressService

/**
 * While an episode plays, the player's scrobbling sends its position to the server each period (the server's
 * config: 30 s, on the scrobbler's own timer): the track's progress the server then gives holds that position.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneBookmarkTest {

    @Test
    fun thePlayedPositionIsBookmarkedOnTheServer() {
        Decoders.install()
        // from the launcher: the start-up loads the settings that name the bookmark service; then a link to the series
        ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-main").finish()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("more://project/102"))
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.RootActivity", "phone-project", intent = link)
        val root = activity.window.decorView
        // a second launch shows the start's paywall (no subscription, a trial to sell) over the page: the user closes it
        if (ProgramStart.turnUntil(30_000) { activity.getString(R.string.text_title_trial_after_reject).takeIf { it in ProgramStart.visibleText(root) } } != null) {
            @Suppress("DEPRECATION") activity.onBackPressed()
        }
        assertTrue(ProgramStart.turnUntil(30_000) { ProgramStart.clickCompose(root, root.context.getString(R.string.watch_film).uppercase()).takeIf { it } } == true)
        ProgramStart.tap(ProgramStart.turnUntil(30_000) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ivClose)?.takeIf { it.width > 0 } }!!)
        // the full-screen player (the screens beneath hold others); it opens paused under the track's age disclaimer: the user presses play
        val player = ProgramStart.turnUntil(30_000) { players(root).firstOrNull { it.playbackState == Player.STATE_READY && it.currentMediaItem != null } }!!
        if (!player.playWhenReady) ProgramStart.tapControl(root.findViewById<View>(R.id.playBtn))
        ProgramStart.tapControl(root.findViewById<View>(R.id.skipForward))
        assertTrue(ProgramStart.turnUntil(5_000) { (player.playWhenReady && player.currentPosition >= 30_000).takeIf { it } } == true)

        // the episode's progress as the player reads it from the server to resume
        val progress = GlobalContext.get().get<ProgressService>()
        val saved = ProgramStart.turnUntil(45_000) { runBlocking { progress.getProgress(102101) }?.stopTime?.takeIf { it > 0 } }
        assertTrue("$saved", saved != null && saved >= 30 && saved <= player.currentPosition / 1000.0)
    }

    private fun players(view: View): List<Player> = (view as? StyledPlayerView)?.player?.let { listOf(it) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { players(group.getChildAt(it)) } } ?: emptyList()
}
