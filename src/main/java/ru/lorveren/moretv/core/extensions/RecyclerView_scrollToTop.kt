/*
 * Scrolls a RecyclerView to its top and then calls the callback. It either jumps at once or
 * animates the tracked scroll offset down to zero. The work is posted, so it runs on a later turn
 * of the view's message queue.
 */
package ru.lorveren.moretv.core.extensions

import android.animation.ValueAnimator

import androidx.recyclerview.widget.RecyclerView

import com.github.debop.kodatimes.milliDuration

import org.joda.time.Duration

import pro.horovodovodo4ka.bones.ui.extensions.ScrollState

fun Pair<RecyclerView, ScrollState>.scrollToTop(animated: Boolean = true, duration: Duration = milliDuration(500), callback: () -> Unit = {}) {
    val (recycler, state) = this
    recycler.post {
        // Jumping to position 0 moves to the top of the list without animation.
        if (!animated) { recycler.scrollToPosition(0); callback() }
        else {
            // scrolled holds the offset already applied, so each frame scrolls only the
            // difference. For example, 800 to 600 to 350 scrolls by -200 and then by -250.
            var scrolled = state.y
            ValueAnimator.ofInt(state.y, 0).apply {
                addUpdateListener { valueAnimator ->
                    val currentValue = valueAnimator.animatedValue as Int
                    val scrollBy = currentValue - scrolled
                    recycler.scrollBy(0, scrollBy)
                    scrolled += scrollBy
                    // The callback fires on the frame whose value reaches 0.
                    if (currentValue == 0) callback()
                }
                setDuration(duration.millis)
                start()
            }
        }

    }
}
