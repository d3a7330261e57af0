/*
 * Animates a text view's height between its line-limited size and its full text. expand() measures
 * the view twice, once with the line limit and once without, then animates the height between the
 * two results. collapse() animates back to the height that expand() stored and restores the line
 * limit when it finishes. The isExpanded and animating flags gate both calls so only one animation
 * runs at a time, and listeners are told of each change before it starts.
 */
package ru.lorveren.moretv.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.elbenia.mobile.R

class ExpandableTextView : AppCompatTextView {
    /**
     * Line limit captured at construction and restored after each collapse; when it is 0,
     * onMeasure hides the idle collapsed view.
     */
    private var currentMaxLines: Int = 0
    /**
     * Set by expand() and used as the collapse target, so a collapse depends on an earlier expand.
     */
    private var collapsedHeight: Int = 0
    var isExpanded: Boolean = false
        private set
    /**
     * True from an animation's start until its end callback, and blocks expand and collapse during
     * that time.
     */
    private var animating: Boolean = false
    private var animationDuration: Long = 0
    private val onExpandListeners = ArrayList<OnExpandListener>()
    var expandInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator()
    var collapseInterpolator: TimeInterpolator = AccelerateDecelerateInterpolator()

    interface OnExpandListener {
        fun onExpand(view: ExpandableTextView)
        fun onCollapse(view: ExpandableTextView)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, defStyle, 0)
        // Duration in milliseconds, read from the styleable's first attribute; 100 when the
        // attribute is unset.
        animationDuration = array.getInt(0, 100).toLong()
        array.recycle()

        // Read after super() has applied the XML attributes, so it holds the line limit set in
        // XML.
        currentMaxLines = maxLines
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A zero line limit forces an exact height of 0 only while collapsed and idle; while
        // animating, the parent's spec passes through so the height set on each frame takes
        // effect.
        super.onMeasure(widthMeasureSpec,
                if (currentMaxLines == 0 && !isExpanded && !animating) View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
                else heightMeasureSpec)
    }

    fun toggle(): Boolean {
        return if (isExpanded) {
            collapse()
        } else {
            expand()
        }
    }

    fun expand(): Boolean {
        if (!isExpanded && !animating && currentMaxLines >= 0) {
            notifyOnExpand()

            // Exact current width with an unspecified height gives the natural height under the
            // current line limit.
            measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            collapsedHeight = measuredHeight

            // Set before changing maxLines so the layout pass that change triggers is not forced
            // to zero height.
            animating = true

            maxLines = Integer.MAX_VALUE

            // The same width with no line limit gives the full height, e.g. 60 collapsed to 240
            // expanded.
            measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val expandedHeight = measuredHeight

            val valueAnimator = ValueAnimator.ofInt(collapsedHeight, expandedHeight)

            // Assigning height pins both min and max height to the animated value on each frame.
            valueAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation -> height = animation.animatedValue as Int })
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Undoes the pinned height so the full text can wrap freely once the animation
                    // ends.
                    maxHeight = Integer.MAX_VALUE
                    minHeight = 0

                    val layoutParams = layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    setLayoutParams(layoutParams)

                    // The flags change only here, so isExpanded stays false for the whole
                    // animation.
                    isExpanded = true
                    animating = false
                }
            })
            valueAnimator.interpolator = expandInterpolator
            valueAnimator.setDuration(animationDuration).start()

            return true
        } else {
            return false
        }
    }

    fun collapse(): Boolean {
        if (isExpanded && !animating && currentMaxLines >= 0) {
            notifyOnCollapse()

            // Starts from the current measured height, which is the expanded one.
            val finalHeight = measuredHeight

            animating = true

            val valueAnimator = ValueAnimator.ofInt(finalHeight, collapsedHeight)

            valueAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation -> height = animation.animatedValue as Int })
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isExpanded = false
                    animating = false
                    // Restores the original limit; with animating now false, onMeasure's
                    // zero-height rule applies again.
                    maxLines = currentMaxLines

                    val layoutParams = layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    setLayoutParams(layoutParams)
                }
            })
            valueAnimator.interpolator = collapseInterpolator
            valueAnimator.setDuration(animationDuration).start()

            return true
        } else {
            return false
        }
    }

    /**
     * Read when an animation starts, so a new value affects the next expand or collapse.
     */
    fun setAnimationDuration(animationDuration: Long) {
        this.animationDuration = animationDuration
    }

    fun addOnExpandListener(onExpandListener: OnExpandListener) {
        onExpandListeners.add(onExpandListener)
    }

    fun removeOnExpandListener(onExpandListener: OnExpandListener) {
        onExpandListeners.remove(onExpandListener)
    }

    fun setInterpolator(interpolator: TimeInterpolator) {
        expandInterpolator = interpolator
        collapseInterpolator = interpolator
    }

    private fun notifyOnCollapse() {
        // Runs in registration order; adding or removing listeners from inside a callback would
        // break the ArrayList iteration.
        for (onExpandListener in onExpandListeners) {
            onExpandListener.onCollapse(this)
        }
    }

    private fun notifyOnExpand() {
        for (onExpandListener in onExpandListeners) {
            onExpandListener.onExpand(this)
        }
    }

    class SimpleOnExpandListener : OnExpandListener {

        override fun onCollapse(view: ExpandableTextView) {}

        override fun onExpand(view: ExpandableTextView) {}
    }
}
