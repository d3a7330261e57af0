/*
 * Progress bar button variant that inflates its layout into itself and routes background changes
 * to an inner Button.
 */
package ru.lorveren.moretv.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.ui.ProgressBarButton

class MobileProgressBarButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBarButton(context, attrs, defStyleAttr){

    init {
        LayoutInflater.from(context).inflate(2131558438, this, true)
        initCustomAttrs(attrs, defStyleAttr)
    }

    /**
     * The background goes to the inner view with id button, not to this container, so the layout
     * must contain that view.
     */
    override fun setBackgroundResource(resid: Int) {
        findViewById<Button>(R.id.button).setBackgroundResource(resid)
    }
}
