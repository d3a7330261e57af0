package ru.lorveren.moretv

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts a program as a device would: its Application (Robolectric makes it), then its launcher activity, then
 * each activity that one starts, with the stub server answering. Leaves the last screen as a PNG and its visible
 * text in target/screens/<name>.png and .txt.
 */
object ProgramStart {

    fun launch(launcher: String, name: String, theme: Int? = null, intent: android.content.Intent? = null): Activity {
        StubServer.start()
        // a device has an id; Robolectric's settings leave it unset
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        android.provider.Settings.Secure.putString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        @Suppress("UNCHECKED_CAST")
        var activity = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, intent)
            .also { controller -> theme?.let { controller.get().setTheme(it) } }.setup().get()
        return follow(activity, name, theme)
    }

    /** Follows the activities that [start] goes on to, as the device would, and saves the last screen. */
    fun follow(start: Activity, name: String, theme: Int? = null): Activity {
        var activity = start
        // the screens load over the network on background threads: the main looper turns while they answer
        for (hop in 0 until 4) {
            val next = turnUntil(30_000) { shadowOf(activity).nextStartedActivity } ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, next)
                .also { controller -> theme?.let { controller.get().setTheme(it) } }.setup().get()
        }
        turnUntil(8_000) { null }
        save(activity, name)
        return activity
    }

    /**
     * Shows [activity]'s window while a fragment of class [shown] is on screen, as a device does (Robolectric keeps
     * windows hidden, so their Lottie animations wait), and hides it again when a fragment of class [until] comes
     * (the legacy graphics can't draw Compose's vector icons).
     */
    fun showWindowWhile(activity: androidx.fragment.app.FragmentActivity, shown: Class<*>, until: Class<*>) {
        val visibility = android.view.ViewRootImpl::class.java.getDeclaredMethod("handleAppVisibility", Boolean::class.java)
            .apply { isAccessible = true }
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, v: View, state: android.os.Bundle?) {
                if (shown.isInstance(f) || until.isInstance(f)) visibility.invoke(activity.window.decorView.parent, shown.isInstance(f))
            }
        }, true)
    }

    /** Turns the main looper until [found] gives a value or the time is up. */
    fun <T> turnUntil(millis: Long, found: () -> T?): T? {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            found()?.let { return it }
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
        return found()
    }

    private fun save(activity: Activity, name: String) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Robolectric's legacy graphics make no bitmap for Compose's vector cache: the picture is then left blank
        runCatching { root.draw(Canvas(bitmap)) }
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "$name.txt").writeText(activity.javaClass.name + "\n" + visibleText(root).joinToString("\n"))
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun visibleText(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Compose lays out (and so fills its lazy lists) on a frame, which Robolectric never draws: lay out as a frame would
        view is ViewRootForTest -> composeNodes(view.also { it.measureAndLayoutForTest() }).mapNotNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.takeIf { it.isNotBlank() } }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the middle of [view] with a finger: a down and an up through the window, as the screen sends them. */
    fun tap(view: View) {
        layOut(view.rootView)
        // a list still scrolling takes the finger's down (it stops): the finger waits for its frames (Robolectric draws
        // none for its hidden windows, so the scrolls' steps run here as a frame's drawing runs them) until the scrolls
        // around it have stood still for a smooth scroll's whole time (250 ms: its last frames move it no pixel while it
        // still runs, and takes the down)
        val around = generateSequence(view.parent as? View) { it.parent as? View }
            .filter { it.canScrollVertically(1) || it.canScrollVertically(-1) }.toList()
        var still = 0
        for (frame in 0 until 120) {
            if (still >= if (around.isEmpty()) 2 else 16) break
            val before = around.map { it.scrollY }
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
            around.forEach { it.computeScroll() }
            if (around.map { it.scrollY } == before) still++ else still = 0
        }
        // one below the window's edge is scrolled to first, as the user's finger does
        val window = android.graphics.Rect(0, 0, view.rootView.width, view.rootView.height)
        IntArray(2).also { view.getLocationInWindow(it) }.let { at ->
            if (!window.contains(at[0] + view.width / 2, at[1] + view.height / 2))
                view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        tap(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    /**
     * Taps a player's [control] where it shows, as a user would: the player's controls hide a while after they show,
     * and a tap on the video (at the control's place, which the hidden control leaves to the video) shows them; where
     * the player still counted them as shown, that tap only hides them, and a second one shows them.
     */
    fun tapControl(control: View) {
        for (wake in 1..2) {
            if (turnUntil(1_000) { control.takeIf { it.isShown } } != null) break
            tap(control)
        }
        tap(checkNotNull(turnUntil(1_000) { control.takeIf { it.isShown } }) { "$control does not show" })
    }

    /**
     * Lays the window of [root] out again at its size, as the device's next frame would: Robolectric runs no frames for
     * its hidden windows, so views added since the last layout have no place yet.
     */
    fun layOut(root: View) {
        if (root.width == 0 || root.height == 0) return
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(root.left, root.top, root.right, root.bottom)
    }

    /** The rows of the screen (top until foot) that the views [ids] in [root] take, its window laid out first: in reading order, each one's ends above the next one's. */
    fun rows(root: View, vararg ids: Int): List<IntRange> {
        layOut(root.rootView)
        return ids.map { root.findViewById<View>(it) }.map { view -> IntArray(2).also { view.getLocationOnScreen(it) }[1].let { it until it + view.height } }
    }

    /** Taps the window of [root] at ([x], [y]) in its coordinates with a finger: a down and an up, as the screen sends them; held [hold] ms between them (a long press). */
    fun tap(root: View, x: Float, y: Float, hold: Long = 0) {
        waitForLoader(root)
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, maxOf(time + 50, android.os.SystemClock.uptimeMillis()), action, x, y, 0))
            // the finger's events come apart, and the screen's handlers (Compose's gesture detectors) run between them
            if (hold > 0 && action == android.view.MotionEvent.ACTION_DOWN) {
                // Compose times a long press by the coroutines' own clock (the machine's), the views by the looper's
                repeat((hold / 16).toInt() + 1) { Thread.sleep(16); ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS) }
            }
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Taps the Compose [node] where it shows, as a user would: once its centre shows (a menu group unfolding clips it
     * until its animation ends), one beyond its scrolled view's edge dragged to first (a finger
     * drags the nearest vertical scroll around it towards the view's middle), the finger goes down at its centre.
     * False, with no tap, when the node leaves the screen before it shows (its screen rebuilt it, as a widget reloading does).
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun tap(node: SemanticsNode, hold: Long = 0): Boolean {
        val owner = node.root as ViewRootForTest
        // a view added since the window's last layout has no place yet: the frame before the finger lays it out
        layOut(owner.view.rootView)
        fun centre(n: SemanticsNode) = n.positionInWindow + androidx.compose.ui.geometry.Offset(n.size.width / 2f, n.size.height / 2f)
        fun now() = owner.measureAndLayoutForTest().let {
            owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).firstOrNull { it.id == node.id } }
        val window = owner.view.rootView.let { androidx.compose.ui.geometry.Rect(0f, 0f, it.width.toFloat(), it.height.toFloat()) }
        var shown: SemanticsNode? = null
        var scrolled = false
        for (scrolls in 0..5) {
            // the screen's frames (each turn of the clock brings one) run the animations and the scroll
            // (and within the window: a screen sliding in shows once its slide has brought it there)
            shown = turnUntil(3_000) { now()?.takeIf { it.boundsInWindow.contains(centre(it)) && window.contains(centre(it)) } }
            val hidden = now() ?: return false
            if (shown != null) break
            val scroll = generateSequence(hidden.parent) { it.parent }.firstOrNull {
                it.config.getOrNull(SemanticsActions.ScrollBy) != null && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
            if (scroll != null && centre(hidden).y !in scroll.boundsInWindow.top..scroll.boundsInWindow.bottom) {
                // the finger drags the list, at most four tenths of its height each way from its middle, and rests before it lifts (no fling)
                val box = scroll.boundsInWindow
                val d = (centre(hidden).y - box.center.y).coerceIn(-0.4f * box.height, 0.4f * box.height)
                swipe(owner.view.rootView, box.center.x, box.center.y + d, box.center.y - d)
                scrolled = true
            }
        }
        checkNotNull(shown) { "${node.config} does not show: ${node.boundsInWindow} of ${node.positionInWindow} ${node.size}" }
        var at = centre(shown)
        // the finger goes down once the scroll has come to rest: on a list still moving, the list takes the down (it stops)
        var still = 0
        if (scrolled) turnUntil(3_000) { centre(now() ?: shown).let { if (it == at) still++ else { at = it; still = 0 } }; (still >= 4).takeIf { it } }
        tap(owner.view.rootView, at.x, at.y, hold)
        return true
    }

    /** The finger waits while the phone's loader, ProgressBone's frame over the window, covers [root] (it takes the touches), as a user waits. */
    private fun waitForLoader(root: View) =
        turnUntil(10_000) { true.takeIf { (root.findViewById<View>(com.elbenia.mobile.R.id.rootProgressBar)?.parent as? View)?.isShown != true } }

    /** Drags a finger on the window of [root] from ([x], [fromY]) to ([x], [toY]) in ten frames, resting there ten more before it lifts. */
    fun swipe(root: View, x: Float, fromY: Float, toY: Float) {
        waitForLoader(root)
        val down = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0))
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        send(android.view.MotionEvent.ACTION_DOWN, fromY)
        for (step in 1..20) send(android.view.MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * minOf(step, 10) / 10)
        send(android.view.MotionEvent.ACTION_UP, toY)
    }

    /** The Compose nodes a screen shows, as a test reads them (semantics), merged as accessibility merges them. */
    fun composeNodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the Compose node whose text holds [text] where it shows, as a user would; false while there is none. */
    fun clickCompose(view: View, text: String): Boolean = composeNodes(view).firstOrNull { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true &&
            node.config.getOrNull(SemanticsActions.OnClick) != null
    }?.let { tap(it) } == true
}
