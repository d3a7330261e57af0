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

/** The title page's play button opens the full-screen player with the stream the stub server's player config names. */
@RunWith(RobolectricTestRunner::class)
class PhoneVodPlayTest {

    @Test
    fun playButtonOpensThePlayerWithTheTracksStream() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("more://project/102"))
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.RootActivity", "phone-project", intent = link)
        val root = activity.window.decorView
        // the free series's play button (its text follows the user's progress and offer)
        assertTrue(ProgramStart.turnUntil(30_000) { ProgramStart.clickCompose(root, root.context.getString(R.string.watch_film).uppercase()).takeIf { it } } == true)
        // a free episode for a user with no subscription: the popup offers the trial or watching with ads; the user stays
        val popup = ProgramStart.turnUntil(30_000) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ivClose)?.takeIf { it.width > 0 } }
        ProgramStart.tap(popup!!)
        val player = ProgramStart.turnUntil(30_000) { playerView(root)?.player?.currentMediaItem }
        ProgramStart.follow(activity, "phone-vod-play")
        assertEquals("/media/vod/102101.mpd", player?.localConfiguration?.uri?.path)
    }

    private fun playerView(view: View): StyledPlayerView? = view as? StyledPlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }
}
