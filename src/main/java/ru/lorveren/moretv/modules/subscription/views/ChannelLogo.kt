/*
 * Shows a logo image from a string source as a full-width widget view. init inflates
 * view_channel_logo into this frame. set loads the value into its imageView as SVG and falls back
 * to the ordinary image loader when the SVG load throws.
 */
package ru.lorveren.moretv.modules.subscription.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.extensions.load
import ru.lorveren.moretv.common.extensions.loadSvg
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetView
import ru.lorveren.moretv.core.customviews.RoundedImageView

class ChannelLogo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), WidgetView<String> {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_channel_logo, this, true)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun set(value: String?) {
        try {
            // A null value returns before any load, so the previous image stays shown.
            findViewById<RoundedImageView>(R.id.imageView).loadSvg(value ?: return)
        } catch (e: Exception) {
            findViewById<RoundedImageView>(R.id.imageView).load(value)
        }
    }
}
