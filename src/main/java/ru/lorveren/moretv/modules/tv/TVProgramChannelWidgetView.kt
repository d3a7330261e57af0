/*
 * Shows one channel's logo in a fixed 76×44 dp frame. It uses the colour gallery when the channel
 * is flagged as selected and the black-and-white one otherwise. The logo is reloaded when the item
 * is assigned and again whenever the view's drawable state changes, so a change to the selection
 * flag can show up without the item being reassigned.
 */
package ru.lorveren.moretv.modules.tv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.elbenia.mobile.databinding.ItemTvProgramChannelBinding

import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.common.widgets_new.widgets.value

class TVProgramChannelWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    WidgetView<Channel> {

    /**
     * Inflates the layout straight into this frame.
     */
    private val binding = ItemTvProgramChannelBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Fixed size that replaces any layout params applied during construction.
        layoutParams = LayoutParams(
            76.dp, // width
            44.dp, // height
        )
    }

    /**
     * Starts as invalidItem, and each assignment reloads the logo.
     */
    override var item: WidgetItem<Channel> by didSet(invalidItem()) {
        loadIcon()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Re-reads the channel's isSelected on every drawable state change, because that flag can
        // change on the model without the item being set again.
        loadIcon()
    }

    private fun loadIcon() {
        val channel = value
        when {
            // With no channel value the logo is cleared.
            channel == null -> {
                binding.logo.gallery = null
            }
            channel.isSelected -> {
                binding.logo.gallery = channel.channelColorGallery
            }
            else -> {
                binding.logo.gallery = channel.channelBlackWhiteGallery
            }
        }
    }
}
