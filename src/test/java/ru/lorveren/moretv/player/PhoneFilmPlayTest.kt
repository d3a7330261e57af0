/*
 * Drives a film from its deep link to playback: clicks the Compose watch button, closes the latest
 * dialog by its close icon, then polls the view tree for the player's media item and checks its
 * stream path. Each step waits through ProgramStart.turnUntil, which gives null when a step never
 * happens.
 */
package ru.lorveren.moretv.player

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.elbenia.mobile.R
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.lorveren.moretv.ProgramStart

/** A film's page loads its track's season, shows the play button, and playing opens the player with the film's stream. */
@RunWith(RobolectricTestRunner::class)
class PhoneFilmPlayTest {

    @Test
    fun filmPageShowsPlayAndOpensThePlayer() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("more://project/202"))
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.RootActivity", "phone-film", intent = link)
        val root = activity.window.decorView
        assertTrue(ProgramStart.turnUntil(30_000) { ProgramStart.clickCompose(root, root.context.getString(R.string.watch_film).uppercase()).takeIf { it } } == true)
        // The close icon counts only once laid out, with a width above zero, and !! fails the test
        // if it never is.
        ProgramStart.tap(ProgramStart.turnUntil(30_000) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ivClose)?.takeIf { it.width > 0 } }!!)
        val player = ProgramStart.turnUntil(30_000) { playerView(root)?.player?.currentMediaItem }
        ProgramStart.follow(activity, "phone-film-play")
        assertEquals("/media/vod/202101.mpd", player?.localConfiguration?.uri?.path)
    }

    /**
     * Depth-first search that returns the first StyledPlayerView in child order, or null.
     */
    private fun playerView(view: View): StyledPlayerView? = view as? StyledPlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }
}
