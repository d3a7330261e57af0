/*
 * Horizontal LinearLayout that inflates its own status layout and shows the text of the assigned
 * SubscriptionType.
 */
package ru.lorveren.moretv.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.elbenia.mobile.databinding.ViewSubsStatusBinding

import ru.lorveren.moretv.purchase_api.models.SubscriptionType

class SubscriptionStatusView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = ViewSubsStatusBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
    }

    /**
     * The BASIC initializer does not run the setter, so statusText keeps its layout text until
     * status is assigned.
     */
    var status: SubscriptionType = SubscriptionType.BASIC
        set(value) {
            field = value
            binding.statusText.setText(value.text)
        }

}
