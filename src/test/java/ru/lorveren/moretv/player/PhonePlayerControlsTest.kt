package ru.lorveren.moretv.player

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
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
import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality

/** The full-screen player's own controls: pause stops playing, the skip buttons move the position, the menu lists the stream's qualities. */
@RunWith(RobolectricTestRunner::class)
class PhonePlayerControlsTest {

    @Test
    fun pauseSkipAndQualities() {
        Decoders.install()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("more://project/102"))
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.RootActivity", "phone-project", intent = link)
        val root = activity.window.decorView
        assertTrue(ProgramStart.turnUntil(30_000) { ProgramStart.clickCompose(root, root.context.getString(R.string.watch_film).uppercase()).takeIf { it } } == true)
        ProgramStart.tap(ProgramStart.turnUntil(30_000) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ivClose)?.takeIf { it.width > 0 } }!!)
        val player = ProgramStart.turnUntil(30_000) { playerView(root)?.player?.takeIf { it.playbackState == Player.STATE_READY && it.playWhenReady } }!!

        ProgramStart.tapControl(root.findViewById<View>(R.id.pauseBtn))
        assertFalse(ProgramStart.turnUntil(5_000) { player.playWhenReady.takeIf { !it } } ?: true)
        // one tap on a skip button seeks once its half-second tap window closes: 30 s on, then 15 s back
        val start = player.currentPosition
        ProgramStart.tapControl(root.findViewById<View>(R.id.skipForward))
        val forward = ProgramStart.turnUntil(5_000) { player.currentPosition.takeIf { it >= start + 30_000 } }
        assertEquals(start + 30_000, forward)
        ProgramStart.tapControl(root.findViewById<View>(R.id.skipBackward))
        assertEquals(start + 15_000, ProgramStart.turnUntil(5_000) { player.currentPosition.takeIf { it < forward!! } })

        ProgramStart.tapControl(root.findViewById<View>(R.id.moreBtn))
        // the menu and then its quality list open over the player (fragments in the screen's own views)
        ProgramStart.tap(ProgramStart.turnUntil(5_000) { root.findViewById<View>(R.id.qualityAction)?.takeIf { it.isShown } }!!)
        val list = ProgramStart.turnUntil(5_000) { root.findViewById<View>(R.id.qualityList) }!!
        // the list lays out its rows once the screen is laid out (follow lays it out and saves it)
        ProgramStart.follow(activity, "phone-player-quality")
        // the stub's stream has one video rendition (20 kbit/s): the lowest quality, and the player's own choice
        assertEquals(listOf(PlaybackQuality.LOW.caption, PlaybackQuality.AUTO.caption), ProgramStart.visibleText(list))
    }

    private fun playerView(view: View): StyledPlayerView? = view as? StyledPlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }
}
