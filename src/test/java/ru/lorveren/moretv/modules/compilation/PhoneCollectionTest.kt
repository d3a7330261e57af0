package ru.lorveren.moretv.modules.compilation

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
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.Wrist
import ru.lorveren.moretv.ProgramStart
import ru.lorveren.moretv.navigation.RootActivity
import ru.lorveren.moretv.ui.widgets_new.widgets.DigestCardView

/** A tap on a collection of the Main tab's "Collections" shelf opens its page: the server's projects as posters, each opening its title page. */
@RunWith(RobolectricTestRunner::class)
class PhoneCollectionTest {

    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun aCollectionOfTheMainTabOpensItsPage() {
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-collection") as RootActivity
        val root = activity.window.decorView
        // the user scrolls the grid down to the collections and taps the first, "Popular series"
        val card = ProgramStart.turnUntil(10_000) {
            // the grid shown: a layout the screen set before its latest stays a hidden scroll view under it
            find(root, ScrollView::class.java).firstOrNull { it.isShown }?.scrollBy(0, 400)
            find(root, DigestCardView::class.java).filter { it.isShown && it.width > 0 }.minByOrNull { it.left }
        }
        assertEquals("Popular series", card!!.item.value?.title)
        // the grid may have scrolled past it while its data came: back into view
        card.requestRectangleOnScreen(android.graphics.Rect(0, 0, card.width, card.height), true)
        ProgramStart.tap(card)
        // its page: the title over a poster (clickable image) for each of the server's three series
        fun posters() = ProgramStart.composeNodes(root).filter {
            it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") && it.config.getOrNull(SemanticsActions.OnClick) != null }
        val shown = ProgramStart.turnUntil(20_000) { ProgramStart.visibleText(root).takeIf { posters().size == 3 } }
        val stack = (activity.bone.vertebrae.first() as Wrist).activeBone as Finger
        assertEquals("NewProjectsCompilationBone", stack.phalanxes.last().javaClass.simpleName)
        assertTrue("$shown", shown!!.contains("Popular series"))
        // the second poster opens its project: the second series
        ProgramStart.tap(posters()[1])
        val text = ProgramStart.turnUntil(20_000) { ProgramStart.visibleText(root).takeIf { "Kitchen Rules" in it } }
        assertTrue(ProgramStart.visibleText(root).toString(), text != null && stack.phalanxes.last().javaClass.simpleName == "ProjectBone")
    }
}
