/*
 * Provides a horizontal LinearLayout that inflates its own layout and shows the text of the
 * current subscription type in its status label.
 */
package ru.lorveren.moretv.common.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.elbenia.videomore.databinding.ViewSubsStatusBinding

import ru.lorveren.moretv.purchase_api.models.SubscriptionType

class SubscriptionStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Setting this updates the label. The BASIC default is not drawn, because an initializer does
     * not run the setter.
     */
    var status: SubscriptionType = SubscriptionType.BASIC
        set(value) {
            field = value
            binding.statusText.setText(status.text)
        }
    /**
     * Inflates with this view as the parent, so the layout's views become its children.
     */
    private val binding = ViewSubsStatusBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
    }
}
