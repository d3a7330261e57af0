/*
 * Shows a subscription type as text in a horizontal row, inflating its binding straight into
 * itself.
 */
package ru.lorveren.moretv.core_ui_common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ru.lorveren.moretv.core_ui_common.databinding.ViewSubsStatusBinding
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

class SubscriptionStatusView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewSubsStatusBinding = ViewSubsStatusBinding.inflate(LayoutInflater.from(context), this)

    // The initial BASIC value does not run the setter, so the layout's own text shows until status
    // is first assigned.
    var status: SubscriptionType = SubscriptionType.BASIC
        set(value) {
            field = value
            binding.statusText.text = value.text
        }

    init {
        orientation = HORIZONTAL
    }
}
