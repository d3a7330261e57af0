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
import androidx.compose.ui.unit.toSize
import ru.lorveren.moretv.ProgramStart
import java.net.HttpURLConnection
import java.net.URL

/**
 * The account screens of the phone app as a user meets them: opens the Profile tab from the launcher, finds and taps
 * Compose nodes through their semantics and views by id, and registers accounts on the stub server over its HTTP API.
 */
@OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
object Screens {

    /** Starts the phone app from its launcher and taps the Profile tab (the fourth of the bottom bar). */
    fun openProfile(): Activity {
        // the progress buttons chain their dots' fade without end; run as a device does (on drawing), not on the looper
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true)
        val activity = ProgramStart.launch("ru.lorveren.moretv.navigation.SplashActivity", "phone-main")
        ProgramStart.tap(activity.findViewById<TabLayout>(R.id.bottomTabBar).getTabAt(3)!!.view)
        find(activity, activity.getString(R.string.pi_enter), 30_000)
        return activity
    }

    /** Registers a new account on the server and logs in with it from the Profile tab; gives its e-mail. */
    fun logIn(activity: Activity, email: String = "user-${java.util.UUID.randomUUID()}@example.org"): String {
        register(email, "secret-1")
        tap(activity, activity.getString(R.string.pi_enter))
        view<android.widget.EditText>(activity, R.id.emailEditText).setText(email)
        click(activity, R.id.enterEmailSubmitButton)
        view<android.widget.EditText>(activity, R.id.authorizationPassword).setText("secret-1")
        click(activity, R.id.loginButton)
        waitForText(activity, email, 30_000)
        return email
    }

    fun roots(view: View): List<ViewRootForTest> = when {
        !view.isShown -> emptyList()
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

    /** Taps [label]: the node itself or the nearest clickable one around it (an ancestor, or one beside it under the same point). */
    fun tap(activity: Activity, label: String) {
        find(activity, label)
        // a menu group unfolds as it appears: its items take taps once they have their size
        val node = ProgramStart.turnUntil(5_000) {
            val found = find(activity, label)
            val at = area(found).center
            generateSequence(found) { it.parent }.firstNotNullOfOrNull { n ->
                n.takeIf { clickable(it) } ?: n.children.firstOrNull { clickable(it) && at in area(it) } }
        }
        check(ProgramStart.tap(checkNotNull(node) { "\"$label\" is not clickable" })) { "\"$label\" left the screen" }
        ProgramStart.turnUntil(1_000) { null }
    }

    /** Where [node] stands in its root, also below a scrolled view's edge (boundsInRoot clips it to nothing there). */
    private fun area(node: SemanticsNode) = androidx.compose.ui.geometry.Rect(node.positionInRoot, node.size.toSize())

    private fun clickable(node: SemanticsNode) = node.config.getOrNull(SemanticsActions.OnClick) != null

    /** Types [value] into the [index]th text field on screen. */
    fun type(activity: Activity, index: Int, value: String) {
        val field = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        ProgramStart.turnUntil(500) { null }
    }

    /** The shown view with [id], after the main looper turns up to [millis] for it to appear. */
    fun <V : View> view(activity: Activity, id: Int, millis: Long = 15_000): V =
        ProgramStart.turnUntil(millis) { shown<V>(activity.window.decorView, id) } ?: error("no view ${activity.resources.getResourceName(id)}")

    /** Taps the shown view with [id] where it shows, once it is laid out and the screen has settled. */
    fun click(activity: Activity, id: Int) {
        val view = ProgramStart.turnUntil(15_000) { view<View>(activity, id).takeIf { ProgramStart.layOut(it.rootView); it.width > 0 && it.height > 0 } }
            ?: error("view ${activity.resources.getResourceName(id)} has no size")
        // a user taps once the screen has settled (a form enables its button as its fields fill)
        ProgramStart.turnUntil(1_000) { null }
        ProgramStart.tap(view)
        ProgramStart.turnUntil(1_000) { null }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V : View> shown(view: View, id: Int): V? = when {
        !view.isShown -> null
        view.id == id -> view as V
        view is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { shown<V>(view.getChildAt(it), id) }
        else -> null
    }

    /** Turns the main looper until the screen (views and Compose) shows [text]. */
    fun waitForText(activity: Activity, text: String, millis: Long = 15_000) =
        ProgramStart.turnUntil(millis) { text.takeIf { allText(activity).any { t -> t.contains(text) } } }
            ?: error("no \"$text\" on screen: ${allText(activity)}")

    fun allText(activity: Activity): List<String> =
        activity.window.decorView.rootView.let { ProgramStart.visibleText(it) } + texts(activity) + dialogText()

    private fun dialogText(): List<String> = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.window?.decorView?.let { ProgramStart.visibleText(it) }.orEmpty()

    /** Whether the stub server holds an account with [email] (its check-email answer). */
    fun held(email: String): Boolean =
        URL("https://api.streaming.example/v1/app/account/checkemail?email=" + java.net.URLEncoder.encode(email, "UTF-8"))
            .readText().contains("\"exist\": true")

    /** Registers [email] on the stub server through its HTTP API, as another device would. */
    fun register(email: String, password: String) {
        val http = URL("https://api.streaming.example/v1/app/account").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write("{\"email\":\"$email\",\"password\":\"$password\"}".toByteArray()) }
        check(http.responseCode == 200) { "registration refused: ${http.responseCode}" }
    }
}
