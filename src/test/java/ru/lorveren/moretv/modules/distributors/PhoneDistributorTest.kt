package ru.lorveren.moretv.modules.distributors

import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.Wrist
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.navigation.RootActivity
import ru.lorveren.moretv.ui.widgets_new.views.DistributorCardView
import ru.lorveren.moretv.ui.widgets_new.widgets.ProjectCardView

/** A tap on a studio of the Main tab's "Studios" shelf opens that distributor's page with its shelf of the server's projects. */
@RunWith(RobolectricTestRunner::class)
class PhoneDistributorTest {

    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun aStudioOfTheMainTabOpensItsPage() {
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-distributor") as RootActivity
        val root = activity.window.decorView
        // the user scrolls the grid down to the studios and taps "Harbour Kids"
        val card = ProgramStart.turnUntil(10_000) {
            // the grid shown: a layout the screen set before its latest stays a hidden scroll view under it
            find(root, ScrollView::class.java).firstOrNull { it.isShown }?.scrollBy(0, 400)
            find(root, DistributorCardView::class.java).firstOrNull { it.isShown && it.item.value?.title == "Harbour Kids" }
        }
        // the grid may have scrolled past it while its data came: back into view
        card!!.requestRectangleOnScreen(android.graphics.Rect(0, 0, card.width, card.height), true)
        ProgramStart.tap(card!!)
        val cards = ProgramStart.turnUntil(20_000) {
            find(root, ProjectCardView::class.java).filter { it.isShown && it.width > 0 }.sortedBy { it.left }.mapNotNull { it.item.value?.title }.takeIf { it.isNotEmpty() }
        }
        val stack = (activity.bone.vertebrae.first() as Wrist).activeBone as Finger
        assertEquals("DistributorBone", stack.phalanxes.last().javaClass.simpleName)
        // its shelf: the studio's name over its two projects
        assertTrue(ProgramStart.visibleText(root).toString(), "Harbour Kids" in ProgramStart.visibleText(root))
        assertEquals(listOf("Captain Walrus", "Paper Birds"), cards)
    }
}
