/*
 * Group that plays one animation on every view it references, looking each one up in its parent
 * ConstraintLayout.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

open class GroupAnimateHelper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Group(context, attrs, defStyleAttr) {

    /**
     * Set on attach; while it is null, startAnimation does nothing.
     */
    protected var mContainer: ConstraintLayout? = null

    /**
     * The same Animation instance is started on each referenced view, and ids not found in the
     * container are skipped.
     */
    override fun startAnimation(animation: Animation) {
        for (i in 0 until mCount) {
            val id = mIds[i]
            val view = mContainer?.getViewById(id)
            view?.startAnimation(animation)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A parent that is not a ConstraintLayout leaves this null.
        this.mContainer = parent as? ConstraintLayout
    }
}
