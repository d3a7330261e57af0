/*
 * Launches the root activity on a link to project 102 and waits for its title, then taps the
 * cover's third clickable "Icon" node. On the sheet it finds the "more" button by where its label
 * sits, taps it, and checks the started activity: a chooser wrapping an ACTION_SEND whose text is
 * the project's web address.
 */
package ru.lorveren.moretv.project

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elbenia.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.profile.Screens

/** The title page's share button, then "more" on its sheet: the system's share chooser with the project's link. */
@RunWith(RobolectricTestRunner::class)
class PhoneShareTest {

    @Test
    fun shareSendsTheProjectsLink() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("more://project/102"))
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.RootActivity", "phone-share", intent = link)
        val root = activity.window.decorView
        // The result is dropped; the wait only holds the taps below until the page shows the
        // title.
        ProgramStart.turnUntil(30_000) { ProgramStart.visibleText(root).takeIf { "Kitchen Rules" in it } }
        // the cover's round buttons: impression, favourite, share
        ProgramStart.tap(ProgramStart.turnUntil(15_000) {
            ProgramStart.composeNodes(root).filter {
                it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Icon") && it.config.getOrNull(SemanticsActions.OnClick) != null
            }.getOrNull(2)
        }!!)
        // the sheet's "more" button: the round button above its label
        val label = Screens.find(activity, activity.getString(R.string.share_more))
        // The label's horizontal centre in root coordinates, e.g. left 200 and width 80 give 240.
        val x = label.positionInRoot.x + label.size.width / 2
        // Picks the label's clickable sibling whose span holds that centre: a button at 210, 60
        // wide, holds 240 since 30 lies in 0..60.
        ProgramStart.tap(label.parent!!.children.first { it.config.getOrNull(SemanticsActions.OnClick) != null && x - it.positionInRoot.x in 0f..it.size.width.toFloat() })
        val sent = ProgramStart.turnUntil(10_000) { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, sent?.action)
        // The chooser carries the share intent as its EXTRA_INTENT.
        val share = sent!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "https://video.example/projects/102", share.action to share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
