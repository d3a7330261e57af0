package ru.lorveren.moretv.profile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.elbenia.mobile.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.lorveren.moretv.ProgramStart

/** From the Profile tab: the FAQ and the user agreement show the documents the server keeps. */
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
    }

    /** Waits for a shown web view to load a page holding [text]. */
    private fun page(activity: Activity, text: String) {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        ProgramStart.turnUntil(30_000) {
            views(activity.window.decorView).filterIsInstance<WebView>().firstOrNull { it.isShown &&
                shadowOf(it).lastLoadDataWithBaseURL?.data?.contains(text) == true }
        } ?: error("no page with \"$text\"")
    }
}
