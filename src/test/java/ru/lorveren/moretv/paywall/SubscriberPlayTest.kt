package ru.lorveren.moretv.paywall

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.elbenia.mobile.R
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * A PREMIUM title's page offers the server's first package (Premium, which opens it); paid there by card, the title plays
 * for the new subscriber with no offer popup: the player opens straight with the track's stream.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriberPlayTest {

    @Test
    fun subscriberPlaysWithoutTheAdsPopup() {
        Money.launch("phone-subscriber")
        Money.signUp()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("more://project/103"))
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.RootActivity", "phone-subscriber-project", intent = link)
        val root = activity.window.decorView
        assertTrue(ProgramStart.turnUntil(30_000) { ComposeScreen.texts(activity).any { "RUB499" in it }.takeIf { it } } == true)
        Money.payByCard(activity)
        ProgramStart.turnUntil(40_000) { GlobalContext.get().get<PurchaseService>().activeSubscription }!!

        Money.closeSuccess(activity)
        // the start's offer of the new terms lies over the title's page for the signed-up account: the user accepts it
        assertTrue(ComposeScreen.tap(activity, "NEW OFFER BTN"))
        assertTrue(ProgramStart.turnUntil(10_000) { true.takeIf { "NEW OFFER BTN" !in ComposeScreen.texts(activity) } } == true)
        // the cover's play button: the first episode's, or the trial's until the cover shows the subscription
        val play = listOf(activity.getString(R.string.watch_tv_show, "1", "1"), activity.getString(R.string.free_watch)).map { it.uppercase() }
        assertTrue(ProgramStart.turnUntil(30_000) { play.any { ComposeScreen.tap(activity, it) }.takeIf { it } } == true)
        val player = ProgramStart.turnUntil(30_000) { playerView(root)?.player?.currentMediaItem }
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.ivClose))
        assertEquals("/media/vod/103101.mpd", player?.localConfiguration?.uri?.path)
    }

    private fun playerView(view: View): StyledPlayerView? = view as? StyledPlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }
}
