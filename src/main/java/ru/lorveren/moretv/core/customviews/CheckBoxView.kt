/*
 * Frame layout that inflates the read-only check box layout into itself and sets its own layout
 * params to wrap content.
 */
package ru.lorveren.moretv.core.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.lorveren.moretv.R

class CheckBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {

        // Passing this view as root with attach set to true adds the inflated views directly as
        // children of this frame.
        LayoutInflater.from(context).inflate(R.layout.readonly_check_box_layout, this, true)

        this.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }
}
