/*
 * Plays episode 102101 from its deep link and skips to its end to check that the player moves on
 * to 102102. Decoders are installed first so the player can read and play the stream. The test
 * waits for a ready, playing player, taps skip forward many times, then polls the current item
 * until its path differs from the first episode's.
 */
package ru.lorveren.moretv.player

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.elbenia.mobile.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.lorveren.moretv.ProgramStart

/** At the end of an episode the player goes on to the next one the server's player config links. */
@RunWith(RobolectricTestRunner::class)
class PhoneNextEpisodeTest {

    @Test
    fun theEpisodesEndPlaysTheNextEpisode() {
        Decoders.install()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("more://project/102"))
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.RootActivity", "phone-project", intent = link)
        val root = activity.window.decorView
        assertTrue(ProgramStart.turnUntil(30_000) { ProgramStart.clickCompose(root, root.context.getString(R.string.watch_film).uppercase()).takeIf { it } } == true)
        ProgramStart.tap(ProgramStart.turnUntil(30_000) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ivClose)?.takeIf { it.width > 0 } }!!)
        // Waiting for STATE_READY together with playWhenReady means the skip taps hit a loaded,
        // running stream; !! fails the test after 30 s.
        val player = ProgramStart.turnUntil(30_000) { playerView(root)?.player?.takeIf { it.playbackState == Player.STATE_READY && it.playWhenReady } }!!
        // 50 taps within the tap window: one skip of 50 × 30 s, to the episode's end (25 min)
        repeat(50) { ProgramStart.tapControl(root.findViewById<View>(R.id.skipForward)) }
        // Any path other than the first episode's ends the wait, so the assertion below also
        // catches a move to the wrong episode.
        val next = ProgramStart.turnUntil(40_000) { player.currentMediaItem?.localConfiguration?.uri?.path?.takeIf { it != "/media/vod/102101.mpd" } }
        ProgramStart.follow(activity, "phone-next-episode")
        assertEquals("/media/vod/102102.mpd", next)
    }

    private fun playerView(view: View): StyledPlayerView? = view as? StyledPlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }
}
