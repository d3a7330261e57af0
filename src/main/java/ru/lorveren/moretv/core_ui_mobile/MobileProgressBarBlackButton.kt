/*
 * A ProgressBarButton that inflates the black mobile button layout into itself.
 */
package ru.lorveren.moretv.core_ui_mobile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ru.lorveren.moretv.core_ui_common.views.ProgressBarButton

class MobileProgressBarBlackButton @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ProgressBarButton(context, attributeSet, defStyleAttr) {
    init {
        // With attachToRoot true, the layout's views become children of this button before the
        // inherited initCustomAttrs reads the attributes.
        LayoutInflater.from(context).inflate(R.layout.button_progress_bar_mobile_black_button, this, true)
        initCustomAttrs(attributeSet, defStyleAttr)
    }
}
