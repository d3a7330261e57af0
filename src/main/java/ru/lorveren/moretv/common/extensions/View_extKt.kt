/*
 * Extension helpers for Android views: fades built on each view's ViewPropertyAnimator, visibility
 * setters, inset-based padding and margins, a debounced DPAD-center key handler, lifecycle-scoped
 * coroutine launch, and detaching from a parent. The inset helpers share one module-level value,
 * so applyCutoutInsets must be installed on some view, and that view must receive insets, before
 * the other inset helpers have anything to apply. A listener set by one fade stays on the view's
 * animator until a later call replaces or clears it.
 */
package ru.lorveren.moretv.common.extensions

import android.animation.Animator
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope

fun View.fadeOutAnimation(
    duration: Long = 300,
    visibility: Int = View.INVISIBLE,
    completion: (() -> Unit)? = null
) {
    // Visibility changes only in the end action, which does not run if the fade is canceled, so a
    // canceled fade leaves the visibility as it was.
    animate()
        .alpha(0f)
        .setDuration(duration)
        .withEndAction {
            setVisibility(visibility)
            completion?.let { it() }
        }
}


fun View.fadeAnimation(
    show: Boolean,
    duration: Long = 300,
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null
) = animate()
    .alpha(if (show) 1f else 0f)
    .setDuration(duration)
    .setListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) = Unit

        // Hiding happens at the end and showing at the start, so the view stays in layout for the
        // whole fade.
        override fun onAnimationEnd(animation: Animator) {
            if (!show) {
                setVisibleOrGone(false)
            }
            onEnd?.invoke()
        }

        // A canceled fade snaps visibility to the target state, but alpha stays wherever the
        // animation stopped.
        override fun onAnimationCancel(animation: Animator) {
            setVisibleOrGone(show)
        }

        override fun onAnimationStart(animation: Animator) {
            if (show) {
                setVisibleOrGone(true)
            }
            onStart?.invoke()
        }
    })


fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

fun View.fadeInAnimation(
    duration: Long = 300,
    completion: (() -> Unit)? = null
) {
    // Alpha is reset to 0 before showing, so the fade always starts fully transparent, even on an
    // already visible view.
    alpha = 0f
    visibility = View.VISIBLE
    // animate() returns the view's shared animator, so a listener set earlier by another fade here
    // is cleared first.
    animate()
        .setListener(null)
        .alpha(1f)
        .setDuration(duration)
        .withEndAction {
            completion?.let { it() }
        }
}

fun View.customFadeInAnimation(
    duration: Long = 300,
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null
) = this.animate()
    .alpha(1.0f)
    .setDuration(duration)
    .setInterpolator(DecelerateInterpolator())
    .setListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            alpha = 0.0f
            visibility = View.VISIBLE
            onStart?.let { it() }
        }

        override fun onAnimationRepeat(animation: Animator) = Unit

        // Cancel jumps straight to a fully opaque, visible view.
        override fun onAnimationCancel(animation: Animator) {
            alpha = 1.0f
            visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            onEnd?.let { it() }
        }

    })

fun View.customFadeOutAnimation(
    duration: Long = 300,
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null
) = this.animate()
    .alpha(0.0f)
    .setDuration(duration)
    .setInterpolator(AccelerateInterpolator())
    .setListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            onStart?.let { it() }
        }

        override fun onAnimationRepeat(animation: Animator) = Unit

        // Cancel leaves the view transparent and GONE, the same end state as a completed fade-out.
        override fun onAnimationCancel(animation: Animator) {
            alpha = 0.0f
            visibility = View.GONE
        }

        override fun onAnimationEnd(animation: Animator) {
            visibility = View.GONE
            onEnd?.let { it() }
        }
    })

/**
 * Passing true hides the view with INVISIBLE, so it keeps its layout space.
 */
fun View.isHidden(isHidden: Boolean) {
    this.visibility = if (isHidden) View.INVISIBLE else View.VISIBLE
}

// Last insets reported to any view registered through applyCutoutInsets
private var windowInsetsCompat: WindowInsetsCompat? = null
fun View.applyCutoutInsets() {
    // The listener only records the insets and returns them unchanged.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        windowInsetsCompat = insets
        return@setOnApplyWindowInsetsListener insets
    }
}

fun View.updateCutoutPaddings() {
    // Does nothing until some view registered through applyCutoutInsets has received insets, and
    // all four sides come from that shared value.
    windowInsetsCompat?.let {
        setPadding(
            it.systemWindowInsetLeft,
            it.systemWindowInsetTop,
            it.systemWindowInsetRight,
            it.systemWindowInsetBottom
        )
    }
}

val View.cutoutPaddingLeftAndRight: Int
    get() {
        // Sums the left and right system-window insets, e.g. 48 + 0 = 48, and gives 0 when no
        // insets are recorded.
        var padding = 0
        windowInsetsCompat?.systemWindowInsetLeft?.let {
            padding += it
        }
        windowInsetsCompat?.systemWindowInsetRight?.let {
            padding += it
        }
        return padding
    }

fun View.updateCutoutMarginsLeftAndRight() {
    windowInsetsCompat?.let {
        // The layout params must be margin layout params, otherwise the cast throws; the top and
        // bottom margins are set to 0.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        val leftMargin = windowInsetsCompat?.systemWindowInsetLeft ?: 0
        val rightMargin = windowInsetsCompat?.systemWindowInsetRight ?: 0
        params.setMargins(leftMargin, 0, rightMargin, 0);
        layoutParams = params
    }
}

fun View.clickWithDebounce(debounceTime: Long = 600L, action: () -> Unit) {
    this.setOnKeyListener(object : View.OnKeyListener {
        private var lastClickTime: Long = 0

        // Consumes a DPAD center press only if the debounce interval has passed since the last key event
        override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
            val isClickAvailable =
                SystemClock.elapsedRealtime() - lastClickTime >= debounceTime && event != null && event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.action == KeyEvent.ACTION_DOWN
            // The timestamp updates on every key event, consumed or not, so any key within
            // debounceTime of the previous one restarts the wait.
            lastClickTime = SystemClock.elapsedRealtime()

            if (isClickAvailable) action()
            return isClickAvailable
        }
    })
}

fun View.launchWhenCreated(block: suspend CoroutineScope.() -> Unit) {
    // Does nothing when no lifecycle owner is found up the view tree.
    findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenCreated(block)
}

/**
 * A null view, a view with no parent, or a parent that is not a ViewGroup each make this a no-op.
 */
fun View?.removeFromSuperView() {
    if (this == null) return

    if (this.parent == null) return

    (this.parent as? ViewGroup)?.removeView(this)
}
