/*
 * Progress bar button whose look comes from a layout inflated into itself before its custom
 * attributes are read.
 */
package ru.lorveren.moretv.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ru.lorveren.moretv.common.ui.ProgressBarButton

class MobileProgressBarBlackButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBarButton(context, attrs, defStyleAttr) {

    init {
        // attachToRoot is true, so the inflated views become children of this button.
        LayoutInflater.from(context).inflate(2131558437, this, true)
        initCustomAttrs(attrs, defStyleAttr)
    }
}
