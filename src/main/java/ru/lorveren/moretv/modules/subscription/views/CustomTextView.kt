/*
 * Shows a string as a full-width widget view. init inflates subscription_textview into this frame,
 * and set writes the value into its textView.
 */
package ru.lorveren.moretv.modules.subscription.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetView

class CustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), WidgetView<String> {

    override fun set(value: String?) {
        // A null value is ignored, and the earlier text stays shown.
        value?.let { findViewById<TextView>(R.id.textView).text = it }
    }

    /**
     * The layout must be inflated before set runs, because set looks up textView inside it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.subscription_textview, this, true)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }
}
