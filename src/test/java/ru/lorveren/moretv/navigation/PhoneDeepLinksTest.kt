package ru.lorveren.moretv.navigation

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import com.elbenia.mobile.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.Wrist
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.player.Decoders

/**
 * The more:// links other than project and person, each sent to the running app as the launcher sends a link
 * (RootActivity is singleTask: the first starts it, the others come as new intents), open their tab and screen.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneDeepLinksTest {

    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    @Test
    fun eachKindOfLinkOpensItsTabAndScreen() {
        Decoders.install()
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.RootActivity", "phone-links",
            intent = view("more://categories/movie")) as RootActivity
        val tabs = activity.findViewById<TabLayout>(R.id.bottomTabBar)
        fun stack() = ((activity.bone.vertebrae.first() as Wrist).activeBone as Finger).phalanxes.map { it.javaClass.simpleName }
        fun presented() = activity.bone.vertebrae.drop(1).map { it.javaClass.simpleName }
        fun shown() = ProgramStart.visibleText(activity.window.decorView)
        fun open(link: String, reached: () -> Boolean) {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, view(link))
            val ok = ProgramStart.turnUntil(15_000) { reached().takeIf { it } } ?: false
            assertTrue("$link: tab ${tabs.selectedTabPosition} ${stack()} over ${presented()}: ${shown()}", ok)
        }
        // categories/{type}: the Catalogue tab on the type's page
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals(1, activity.findViewById<TabLayout>(R.id.projectTypeTabs).selectedTabPosition)
        // the TV tab once open (its screen listens for the links from then on)
        ProgramStart.tap(tabs.getTabAt(2)!!.view)
        ProgramStart.turnUntil(15_000) { shown().any { "First Northern" in it }.takeIf { it } }
        // the guide, under today's date
        val today = org.joda.time.format.DateTimeFormat.forPattern("dd MMMM, EEEE").print(org.joda.time.LocalDate()).lowercase(java.util.Locale.getDefault())
        open("more://tvprogram") { today in shown() }
        // a subscription channel, for a user without one: the paywall
        open("more://online/2") { presented() == listOf("PaywallBone") }
        open("more://widget/11") { stack().last() == "NewProjectsCompilationBone" && "Popular series" in shown() }
        open("more://digest/12") { stack().last() == "NewProjectsCompilationBone" && "Movies" in shown() }
        open("more://distributor/41") { stack().last() == "DistributorBone" }
        // no subscription and no offer to buy: the Profile tab
        open("more://subscription") { tabs.selectedTabPosition == 3 && stack() == listOf("ProfileBone") }
        // (the FAQ page's title is the Profile menu's own item, so its page is looked for on the stack)
        open("more://profile?event_value=faq") { stack().last() == "WebDocumentSingleHostBone" && activity.getString(R.string.support_webview_screen_faq_title) in shown() }
        open("more://main") { tabs.selectedTabPosition == 0 && stack() == listOf("MainBone") && presented().isEmpty() }
        // a track: its project's page with the player over it; a season: its project's page
        open("more://track/102101") { "Kitchen Rules" in shown() && presented() == listOf("VodFullscreenPlayerBone") }
        open("more://season/1012") { "Northern Lights Precinct" in shown() && presented().isEmpty() }
        // a track the server doesn't have: the screen stays as it was, and the loader that covers the window while a
        // link is followed (shown once the last link's has gone) goes
        val loader = activity.findViewById<android.view.View>(R.id.rootProgress)
        ProgramStart.turnUntil(5_000) { true.takeIf { !loader.isShown } }
        val before = stack()
        var loading = false
        open("more://track/999999") { loading = loading || loader.isShown; loading && !loader.isShown && stack() == before && presented().isEmpty() }
        // a link of no kind: the error screen, in words
        open("more://nowhere") { stack() == listOf("MainBone", "DeeplinkErrorBone") && activity.getString(R.string.deeplink_error_title) in shown() }
        // its Back, where its word shows, goes back
        assertTrue(shown().toString(), activity.getString(R.string.deeplink_error_button) in shown())
        // it reads down: its icon (a picture that shows), title, text, then its Back
        val rows = ProgramStart.rows(activity.window.decorView, R.id.errorIcon, R.id.tvErrorTitle, R.id.tvErrorDescription, R.id.btnAction)
        assertTrue(rows.toString(), rows.none { it.isEmpty() } && rows.zipWithNext().all { (a, b) -> a.last < b.first })
        assertTrue(activity.findViewById<android.widget.ImageView>(R.id.errorIcon).drawable != null)
        ProgramStart.tap(activity.findViewById<android.view.View>(R.id.btnAction))
        assertTrue(stack().toString(), ProgramStart.turnUntil(5_000) { (stack() == listOf("MainBone")).takeIf { it } } == true)
    }
}
