// Stand-in for StoriesProgressView, written from this project's callers: a row of progress bars, one per story,
// the current one filling over the story duration; tells its listener when to go to the next or previous story.
package com.teresaholfeld.stories

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar

class StoriesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface StoriesListener {
        fun onNext()
        fun onPrev()
        fun onComplete()
    }

    private val bars = mutableListOf<ProgressBar>()
    private var listener: StoriesListener? = null
    private var duration = 2000L
    private var current = -1
    private var animator: ValueAnimator? = null
    private val gap = (4 * resources.displayMetrics.density).toInt()

    init {
        orientation = HORIZONTAL
    }

    fun setStoriesCount(count: Int) {
        clear()
        repeat(count) { index ->
            val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = MAX }
            addView(bar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { if (index > 0) marginStart = gap })
            bars += bar
        }
    }

    fun setStoryDuration(duration: Long) {
        this.duration = duration
    }

    fun setStoriesListener(listener: StoriesListener) {
        this.listener = listener
    }

    fun startStories() = startStories(0)

    /** Shows stories before [from] as seen and starts [from]. */
    fun startStories(from: Int) {
        // With no bars this returns, and it clamps a start outside them, while the library indexes
        // its bar list with the start directly and throws.
        if (bars.isEmpty()) return
        val start = from.coerceIn(0, bars.lastIndex)
        bars.forEachIndexed { index, bar -> bar.progress = if (index < start) MAX else 0 }
        play(start)
    }

    fun pause() {
        animator?.pause()
    }

    fun resume() {
        animator?.resume()
    }

    /** Ends the current story now and moves on. */
    fun skip() {
        if (current !in bars.indices) return
        animator?.end()
    }

    /** Restarts the previous story (or the first one). */
    fun reverse() {
        if (current !in bars.indices) return
        val previous = (current - 1).coerceAtLeast(0)
        stop()
        for (index in previous..bars.lastIndex) bars[index].progress = 0
        play(previous)
        listener?.onPrev()
    }

    fun destroy() {
        stop()
        // Dropping the listener goes beyond the library's destroy, which only clears each bar's
        // animation, so no later callback reaches it here.
        listener = null
    }

    fun clear() {
        stop()
        removeAllViews()
        bars.clear()
        current = -1
    }

    private fun stop() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    private fun play(index: Int) {
        stop()
        current = index
        val bar = bars[index]
        animator = ValueAnimator.ofInt(bar.progress, MAX).apply {
            setDuration(duration)
            interpolator = LinearInterpolator()
            addUpdateListener { bar.progress = it.animatedValue as Int }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    bar.progress = MAX
                    animator = null
                    if (index < bars.lastIndex) {
                        play(index + 1)
                        listener?.onNext()
                    } else {
                        listener?.onComplete()
                    }
                }
            })
            start()
        }
    }

    private companion object {
        const val MAX = 1000
    }
}
