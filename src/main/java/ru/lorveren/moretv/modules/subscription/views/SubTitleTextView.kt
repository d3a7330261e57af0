/*
 * Shows a subtitle string as a full-width widget view. init inflates textview_subtitle into this
 * frame, and set writes the value into its textView.
 */
package ru.lorveren.moretv.modules.subscription.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetView

class SubTitleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), WidgetView<String> {

    override fun set(value: String?) {
        // Passing null clears the text, since TextView shows null as empty.
        findViewById<TextView>(R.id.textView).text = value
    }

    init {
        // Inflation must happen before set is called, because set finds textView in this layout.
        LayoutInflater.from(context).inflate(R.layout.textview_subtitle, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
