package ru.lorveren.moretv.profile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.elbenia.mobile.R
import com.google.android.material.tabs.TabLayout
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import ru.lorveren.moretv.ProgramStart

/** Finds and taps Compose nodes of an activity's screens through their semantics, as a test rule would. */
@OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
object ComposeScreen {

    /** Starts the phone app from its launcher and taps the Profile tab (the fourth of the bottom bar). */
    fun openProfile(): Activity {
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-main")
        activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(3)!!.view.performClick()
        find(activity, activity.getString(R.string.pi_enter), 30_000)
        return activity
    }

    fun roots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun nodes(activity: Activity): List<SemanticsNode> = roots(activity.window.decorView).flatMap { root ->
        root.measureAndLayoutForTest()
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    fun text(node: SemanticsNode): String = (node.config.getOrNull(SemanticsProperties.Text).orEmpty() +
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText))).joinToString(" ") { it.text }

    fun texts(activity: Activity): List<String> = nodes(activity).map { text(it) }.filter { it.isNotBlank() }

    /** The node showing [label], after the main looper turns up to [millis] for it to appear. */
    fun find(activity: Activity, label: String, millis: Long = 15_000): SemanticsNode =
        ProgramStart.turnUntil(millis) { nodes(activity).firstOrNull { text(it) == label } }
            ?: error("no \"$label\" on screen: ${texts(activity)}")

    /** Taps [label]: the node itself or the nearest clickable one around it. */
    fun tap(activity: Activity, label: String) {
        var node: SemanticsNode? = find(activity, label)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        checkNotNull(node) { "\"$label\" is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
        ProgramStart.turnUntil(1_000) { null }
    }

    /** Types [value] into the [index]th text field on screen. */
    fun type(activity: Activity, index: Int, value: String) {
        val field = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        ProgramStart.turnUntil(500) { null }
    }
}
