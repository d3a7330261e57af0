package ru.lorveren.moretv.profile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.elbenia.mobile.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.webdocument.presentation.page.WebDocumentPageFragment

/** From the Profile tab: the FAQ, and the user agreement with the privacy policy beside it, show the documents the server keeps. */
@RunWith(RobolectricTestRunner::class)
class PhoneHelpPagesTest {

    @Test
    fun showsFaqAndAgreement() {
        val activity = Screens.openProfile()
        Screens.tap(activity, activity.getString(R.string.pi_questions_answers))
        page(activity, "How do I connect a TV?")
        activity.onBackPressed()
        Screens.tap(activity, activity.getString(R.string.pi_agreements))
        page(activity, "The service is provided as is.")
        ProgramStart.tap(views(activity.window.decorView).filterIsInstance<TabLayout>().first { it.isShown }.getTabAt(1)!!.view)
        page(activity, "We store your e-mail")
        activity.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The agreement's pages go with their screen, not into the activity's own fragments.
        assertTrue((activity as FragmentActivity).supportFragmentManager.fragments.none { it is WebDocumentPageFragment })
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Waits for a shown web view to load a page holding [text]. */
    private fun page(activity: Activity, text: String) {
        ProgramStart.turnUntil(30_000) {
            views(activity.window.decorView).filterIsInstance<WebView>().firstOrNull { it.isShown &&
                shadowOf(it).lastLoadDataWithBaseURL?.data?.contains(text) == true }
        } ?: error("no page with \"$text\"")
    }
}
