package ru.lorveren.moretv.modules.main

import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.compose.ui.platform.ViewRootForTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.Wrist
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.navigation.RootActivity
import ru.lorveren.moretv.project.presentation.projectScreen.ProjectBone
import ru.lorveren.moretv.ui.widgets_new.widgets.ProjectCardView

/** A tap on a card of the Main tab's grid opens that project's page (the first shelf, "Popular series": project 101) with its seasons; Back shows Main's cards again. */
@RunWith(RobolectricTestRunner::class)
class PhoneMainCardTest {

    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun tapOnACardOfTheMainGridOpensTheProjectPage() {
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-main") as RootActivity
        val root = activity.window.decorView
        // the shelves lie below the slider: the user scrolls the grid down to them and taps the first card
        // the grid shown: a layout the screen set before its latest stays a hidden scroll view under it
        ProgramStart.turnUntil(5_000) { find(root, ScrollView::class.java).firstOrNull { it.isShown } }!!.scrollBy(0, 300)
        val card = ProgramStart.turnUntil(5_000) { find(root, ProjectCardView::class.java).filter { it.isShown && it.width > 0 }.minByOrNull { it.left } }
        ProgramStart.tap(card!!)
        val text = ProgramStart.turnUntil(30_000) {
            // Compose lays out (and so fills its lazy rows) on a draw, which Robolectric never makes: lay out as a frame would
            fun layOut(v: View): Unit = if (v is ViewRootForTest) v.measureAndLayoutForTest() else if (v is ViewGroup) (0 until v.childCount).forEach { layOut(v.getChildAt(it)) } else Unit
            layOut(root)
            ProgramStart.visibleText(root).takeIf { "1 44 мин" in it } } ?: ProgramStart.visibleText(root)
        val stack = (activity.bone.vertebrae.first() as Wrist).activeBone as Finger
        assertEquals(listOf(MainBone::class.java, ProjectBone::class.java), stack.phalanxes.map { it.javaClass })
        // the page shows the server's project: its title, rating and country
        assertTrue(text.toString(), "Northern Lights Precinct" in text && "7.4" in text && "Russia" in text)
        // and its seasons list: season 1 and its first episode (number, 2640 s)
        assertTrue(text.toString(), "1 сезон" in text && "1 44 мин" in text)

        // Back returns to Main, its grid filled again in the view it builds anew
        @Suppress("DEPRECATION") activity.onBackPressed()
        ProgramStart.turnUntil(5_000) { find(root, ScrollView::class.java).firstOrNull { it.isShown } }?.scrollBy(0, 300)
        assertTrue(ProgramStart.turnUntil(10_000) { find(root, ProjectCardView::class.java).any { it.isShown && it.width > 0 }.takeIf { it } } == true)
    }
}
