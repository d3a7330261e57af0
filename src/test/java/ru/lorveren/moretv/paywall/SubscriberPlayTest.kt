package ru.lorveren.moretv.paywall

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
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
import ru.lorveren.moretv.modules.player.player.vod.MobileVodFullscreenPlayerFragment
import ru.lorveren.moretv.modules.subscription.ui.player.PlayerPaywallFragment
import ru.lorveren.moretv.profile.Screens
import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * A PREMIUM title's play, for an account with no subscription, opens the player's paywall (the player config's item for a
 * track the account may not watch carries an error text) with the server's first package (Premium, which opens it); paid
 * there by card, the title plays for the new subscriber with no offer popup: the player opens straight with the track's stream.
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
        // the start's paywall lies over the title's page: the user closes it by its back arrow at its top
        val start = Screens.find(activity, activity.getString(R.string.button_restore_subscription_new).uppercase(), 30_000).root
        ProgramStart.tap(Screens.nodes(activity).filter { it.root === start && it.config.getOrNull(SemanticsActions.OnClick) != null &&
            Screens.text(it).isBlank() }.minBy { it.positionInWindow.y })
        assertTrue(ProgramStart.turnUntil(10_000) { true.takeIf { Screens.nodes(activity).none { it.root === start } } } == true)
        // the start's offer of the new terms lies over the title's page for the signed-up account: the user accepts it
        val accept = activity.getString(R.string.new_offer_btn).uppercase()
        assertTrue(ComposeScreen.tap(activity, accept))
        assertTrue(ProgramStart.turnUntil(10_000) { true.takeIf { accept !in ComposeScreen.texts(activity) } } == true)
        // WATCH (the cover's play button, whichever of its texts it shows: its words up to a number it fills in) opens
        // the player's paywall with the server's package
        val play = listOf(R.string.free_watch, R.string.continue_watching, R.string.watch_film, R.string.watch_tv_show)
            .map { activity.getString(it).substringBefore("%").uppercase() }.filter { it.isNotBlank() }
        assertTrue(ProgramStart.turnUntil(30_000) { play.any { ComposeScreen.tap(activity, it) }.takeIf { it } } == true)
        assertTrue(ProgramStart.turnUntil(30_000) { ComposeScreen.texts(activity).any { "RUB499" in it }.takeIf { it } } == true)
        assertTrue(fragments(activity).toString(), fragments(activity).any { it is PlayerPaywallFragment })
        Money.payByCard(activity)
        ProgramStart.turnUntil(40_000) { GlobalContext.get().get<PurchaseService>().activeSubscription }!!
        Money.closeSuccess(activity)
        // the player that met the paywall closes with it (VodPlaybackController.onPaywallClose); WATCH plays the title
        assertTrue(ProgramStart.turnUntil(20_000) { true.takeIf { fragments(activity).none { it is PlayerPaywallFragment || it is MobileVodFullscreenPlayerFragment } } } == true)
        assertTrue(ProgramStart.turnUntil(30_000) { play.any { ComposeScreen.tap(activity, it) }.takeIf { it } } == true)
        val player = ProgramStart.turnUntil(30_000) { playerView(root)?.player?.currentMediaItem }
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.ivClose))
        assertEquals("/media/vod/103101.mpd", player?.localConfiguration?.uri?.path)
    }

    private fun fragments(activity: Activity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((activity as FragmentActivity).supportFragmentManager.fragments)
    }

    private fun playerView(view: View): StyledPlayerView? = view as? StyledPlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }
}
