package ru.lorveren.moretv.im_lucky

import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.im_lucky.presentation.LuckyFragment
import ru.lorveren.moretv.im_lucky.presentation.LuckyFragmentBone
import ru.lorveren.moretv.im_lucky.presentation.widget.LuckyWidgetView
import ru.lorveren.moretv.navigation.RootActivity
import ru.lorveren.moretv.project.presentation.projectScreen.ProjectBone
import ru.lorveren.moretv.project.presentation.projectScreen.ProjectFragment

/** "I'm lucky" at the foot of the Main grid: a tap plays the draw and opens the page of a project of the server's lucky collection (767). */
@RunWith(RobolectricTestRunner::class)
class PhoneLuckyTest {

    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun luckyButtonOpensTheProjectTheServerOffers() {
        // frames come only as the clock is turned: else, with a Shimmer running (as under the paywall that a paid title's
        // autoplay opens), each frame advances the clock and asks for the next, and the looper never idles
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-main") as RootActivity
        val root = activity.window.decorView
        val button = ProgramStart.turnUntil(30_000) {
            // the grid shown: a layout the screen set before its latest stays a hidden scroll view under it
            find(root, ScrollView::class.java).firstOrNull { it.isShown }?.scrollBy(0, 100_000)
            find(root, LuckyWidgetView::class.java).firstOrNull { it.isShown && it.width > 0 }
        }
        // its word, tapped where it shows
        val word = button!!.findViewById<android.widget.TextView>(com.elbenia.mobile.R.id.tv_lucky_button)
        assertTrue(ProgramStart.visibleText(button).toString(), word.isShown && word.text == activity.getString(com.elbenia.mobile.R.string.lucky_widget_button))
        ProgramStart.showWindowWhile(activity, LuckyFragment::class.java, ProjectFragment::class.java)
        ProgramStart.tap(word)
        // the draw is presented over the tabs; when its animation ends, the title page takes its place
        val page = ProgramStart.turnUntil(30_000) { activity.bone.vertebrae.getOrNull(1) as? ProjectBone }
        assertTrue(activity.bone.vertebrae.toString(), page != null && activity.bone.vertebrae.none { it is LuckyFragmentBone })
        // the page shows one title of the collection (the draw is the app's own, among the server's four)
        val lucky = listOf("The Last Ferry", "Kitchen Rules", "Wild Coast", "Captain Walrus")
        val shown = ProgramStart.turnUntil(30_000) { page!!.fragment.view?.let { ProgramStart.visibleText(it) }?.filter { it in lucky }?.takeIf { it.isNotEmpty() } }
        assertTrue(page!!.fragment.view?.let { ProgramStart.visibleText(it) }.toString(), shown?.toSet()?.size == 1)
    }
}
