package ru.lorveren.moretv.rating

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elbenia.mobile.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.common.modules.rating.RatingVideoProgressController
import ru.lorveren.moretv.player.Decoders

/**
 * Two tracks watched through their scrobbling points (the server's 5 % and 95 %) raise the rating popup: closing the
 * player then shows the rating dialog with the store's name; "not now" (after a dislike) closes it and drops the flag.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneRatingTest {

    @Test
    fun twoWatchedEpisodesThenClosingThePlayerAsksForARating() {
        Decoders.install()
        // the start-up loads the settings that name the scrobbling service; then a link to the series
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
        val player = ProgramStart.turnUntil(30_000) { players(root).firstOrNull { it.playbackState == Player.STATE_READY && it.currentMediaItem != null } }!!
        if (!player.playWhenReady) ProgramStart.tapControl(root.findViewById<View>(R.id.playBtn))

        // episode 1 (1500 s): its points are 75 s and 1425 s; one watched track is not enough
        watchThrough(player, 75, 1425)
        assertFalse(RatingVideoProgressController.isShowRatingPopup)
        player.seekTo(1_499_000)
        ProgramStart.turnUntil(40_000) { player.currentMediaItem?.localConfiguration?.uri?.path?.takeIf { it == "/media/vod/102102.mpd" } }!!
        // the next free episode asks again (trial or ads): the user stays, and plays if it waits
        ProgramStart.turnUntil(10_000) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.ivClose)?.takeIf { it.width > 0 } }?.let { ProgramStart.tap(it) }
        ProgramStart.turnUntil(10_000) { player.takeIf { it.playbackState == Player.STATE_READY } }
        if (!player.playWhenReady) ProgramStart.tapControl(root.findViewById<View>(R.id.playBtn))
        // episode 2 (1480 s): 74 s and 1406 s
        watchThrough(player, 74, 1406)

        // the controls hid; a tap on the video brings them back in place (the next episode's unblock hid them over their show)
        ProgramStart.tapControl(root.findViewById<View>(R.id.closeDownBtn))
        val dialog = ProgramStart.turnUntil(10_000) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.likeButton) != null } }!!
        val subtitle = ProgramStart.turnUntil(5_000) { dialog.findViewById<TextView>(R.id.ratingSubtitle).text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals(activity.getString(R.string.rating_dialog_subtitle, "Google Play"), subtitle)

        ProgramStart.tap(dialog.findViewById<View>(R.id.dislikeButton))
        ProgramStart.tap(ProgramStart.turnUntil(5_000) { dialog.findViewById<View>(R.id.laterBtn).takeIf { it.isShown } }!!)
        assertFalse(ProgramStart.turnUntil(5_000) { dialog.isShowing.takeIf { !it } } ?: true)
        assertFalse(RatingVideoProgressController.isShowRatingPopup)
    }

    /** Plays across each point from a second before it (the scrobbler matches whole seconds), once the start has played (the player's own start position settles). */
    private fun watchThrough(player: Player, vararg points: Int) = points.forEach { point ->
        ProgramStart.turnUntil(20_000) { (player.isPlaying && player.currentPosition >= 3_000).takeIf { it } }
        player.seekTo((point - 1) * 1000L)
        val passed = ProgramStart.turnUntil(20_000) { (player.isPlaying && player.currentPosition >= (point + 1) * 1000L).takeIf { it } }
        assertTrue("${player.playbackState} ${player.playWhenReady} ${player.currentPosition}", passed == true)
    }

    private fun players(view: View): List<Player> = (view as? StyledPlayerView)?.player?.let { listOf(it) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { players(group.getChildAt(it)) } } ?: emptyList()
}
