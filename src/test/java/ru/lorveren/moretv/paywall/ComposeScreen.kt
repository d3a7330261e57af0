package ru.lorveren.moretv.paywall

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ru.lorveren.moretv.ProgramStart

/** Reads Compose screens of a Robolectric activity through their semantics, as accessibility would, and taps them where they show. */
object ComposeScreen {

    private fun roots(view: View): List<ViewRootForTest> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A device measures what changed inside a Compose view when it draws its next frame (the view asks to be drawn, not
     * laid out); Robolectric draws no frames, so the roots are measured here as Compose's own test rule does.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val roots = (listOf(activity.window.decorView) + dialogs()).flatMap { roots(it) }.distinct()
        return roots.onEach { it.measureAndLayoutForTest() }.flatMap { walk(it.semanticsOwner.rootSemanticsNode) }
    }

    /** The windows over the activity's (a Compose Dialog's among them), from the window manager's list of roots. */
    @Suppress("UNCHECKED_CAST")
    private fun dialogs(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null))
        return (views as List<View>).toList()
    }

    private fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }

    private fun text(n: SemanticsNode): String =
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty() + n.config.getOrNull(SemanticsProperties.EditableText).let { listOfNotNull(it) })
            .joinToString(" ")

    /** Every text the Compose views on screen show. */
    fun texts(activity: Activity): List<String> = nodes(activity).map { text(it) }.filter { it.isNotBlank() }

    /**
     * Taps the text holding [label] where it shows, as a user would (ProgramStart.tap: a finger's down and up through its
     * window): itself if clickable, else the clickable node next to it under its nearest ancestor that holds one (a row's
     * click area drawn beside its text); false if none, or if it left the screen before it showed.
     */
    fun tap(activity: Activity, label: String): Boolean {
        val shown = nodes(activity).firstOrNull { label in text(it) } ?: return false
        val node = generateSequence(shown) { it.parent }.firstNotNullOfOrNull { a ->
            val under = walk(a)
            val at = under.indexOfFirst { it.id == shown.id }
            under.withIndex().filter { it.value.config.getOrNull(SemanticsActions.OnClick) != null }.minByOrNull { Math.abs(it.index - at) }?.value
        } ?: return false
        return ProgramStart.tap(node)
    }

}
