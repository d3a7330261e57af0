package ru.lorveren.moretv.wink

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.WinkShelfView

/**
 * The partner shelf the server's "winkShelf" setting places in the Main grid: a tap on its first poster opens the
 * bottom dialog with that project, whose button sends the user to the partner's link (an app or site outside ours).
 */
@RunWith(RobolectricTestRunner::class)
class PhonePartnerShelfTest {

    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun aPosterOfThePartnerShelfOpensItsProjectAndItsButtonThePartnerLink() {
        val link = "https://partner.example/activate?from=shelf"
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // the device has the partner's app, which opens its links
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "example.partner"; name = "example.partner.Main" } })
        val root = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-partner-shelf").window.decorView
        // the user scrolls Main down to the shelf
        val shelf = ProgramStart.turnUntil(20_000) {
            // the grid shown: a layout the screen set before its latest stays a hidden scroll view under it
            find(root, ScrollView::class.java).firstOrNull { it.isShown }?.scrollBy(0, 400)
            find(root, WinkShelfView::class.java).firstOrNull { it.isShown && "Partner service + ours: 30 days free" in ProgramStart.visibleText(it) }
        }!!
        assertTrue(ProgramStart.visibleText(shelf).toString(), "ACTIVATE" in ProgramStart.visibleText(shelf))
        // and taps its first poster (a picture without text)
        ProgramStart.tap(ProgramStart.composeNodes(shelf).first { it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsActions.OnClick) != null })
        val dialog = ProgramStart.turnUntil(20_000) {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "Harbour Nights" in ProgramStart.visibleText(it.window!!.decorView) }
        }!!.window!!.decorView
        val text = ProgramStart.visibleText(dialog)
        assertTrue(text.toString(), "8.1 • 2023 • Drama" in text && "A harbour pilot finds a ship that no port will admit." in text)
        ProgramStart.tap(ProgramStart.composeNodes(dialog).first {
            it.config.getOrNull(SemanticsProperties.Text)?.any { "Get 30 days free" in it.text } == true && it.config.getOrNull(SemanticsActions.OnClick) != null })
        val started = ProgramStart.turnUntil(10_000) { shadowOf(app).nextStartedActivity }!!
        assertEquals(listOf(Intent.ACTION_VIEW, link), listOf(started.action, started.dataString))
    }
}
