package ru.lorveren.moretv.paywall

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Reads and taps Compose screens of a Robolectric activity through their semantics, as accessibility would. */
object ComposeScreen {

    private fun roots(view: View): List<ViewRootForTest> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return roots(activity.window.decorView).flatMap { walk(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun text(n: SemanticsNode): String =
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty() + n.config.getOrNull(SemanticsProperties.EditableText).let { listOfNotNull(it) })
            .joinToString(" ")

    /** Every text the Compose views on screen show. */
    fun texts(activity: Activity): List<String> = nodes(activity).map { text(it) }.filter { it.isNotBlank() }

    /** Taps the first clickable node whose text holds [label]; false if none. */
    fun tap(activity: Activity, label: String): Boolean {
        val node = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && label in text(it) }
        return node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
    }
}
