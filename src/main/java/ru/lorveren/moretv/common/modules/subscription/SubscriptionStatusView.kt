/*
 * Custom horizontal LinearLayout that inflates a subscription-status layout into itself and shows
 * the text of the assigned SubscriptionType in statusText.
 */
package ru.lorveren.moretv.common.modules.subscription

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

    private val binding = ViewSubsStatusBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
    }

    /**
     * The initial BASIC value is stored without running the setter, so statusText keeps its layout
     * text until status is first assigned.
     */
    var status: SubscriptionType = SubscriptionType.BASIC
        set(value) {
            field = value
            binding.statusText.setText(value.text)
        }
}
