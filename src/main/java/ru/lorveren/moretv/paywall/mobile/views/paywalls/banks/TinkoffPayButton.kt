/*
 * Draws a horizontal, centered payment button whose background and label color depend on one trial
 * flag. The flag is read at construction from the isTinkoffTrial attribute, which defaults to
 * true, and can be switched later with changePaymentType. The label color is a ColorStateList
 * keyed on the enabled state. setEnabled forwards that state to the label so the list can pick the
 * matching color.
 */
package ru.lorveren.moretv.paywall.mobile.views.paywalls.banks

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.databinding.ViewButtonTinkoffPayBinding

class TinkoffPayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This false is always replaced in init by the attribute value, which defaults to true.
     */
    private var isTrial = false
    private val binding: ViewButtonTinkoffPayBinding = ViewButtonTinkoffPayBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both backgrounds are lazy: each loads on first use and is then reused across trial switches.
     */
    private val backgroundBase by lazy {
        ContextCompat.getDrawable(context, R.drawable.background_button_tinkoff_base_corners_14dp)
    }
    private val backgroundTrial by lazy {
        ContextCompat.getDrawable(context, R.drawable.background_button_tinkoff_trial_corners_14dp)
    }

    /**
     * The enabled label is black_l0 and the disabled label is white_0. A negated attribute in a
     * state set matches when that state is absent, and the first matching set wins.
     */
    private val textColorBase by lazy {
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ),
            intArrayOf(
                ContextCompat.getColor(context, R.color.black_l0),
                ContextCompat.getColor(context, R.color.white_0)
            )
        )
    }

    /**
     * Both entries are white_0, so in the trial look the label color stays the same whether the
     * button is enabled or disabled.
     */
    private val textColorTrial by lazy {
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ),
            intArrayOf(
                ContextCompat.getColor(context, R.color.white_0),
                ContextCompat.getColor(context, R.color.white_0)
            )
        )
    }

    init {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        // Attributes must be read before setOrUpdateView so the first draw uses the configured
        // flag.
        initCustomAttrs(context, attrs)
        setOrUpdateView()
    }

    fun changePaymentType(isTrial: Boolean) {
        // Only a real change of the flag triggers a redraw.
        if (this.isTrial != isTrial) {
            this.isTrial = isTrial
            setOrUpdateView()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A ViewGroup does not pass its enabled state to its children. Without this line the label
        // would keep its own state, and its color list would never switch.
        binding.tvTinkoff.isEnabled = enabled
    }

    private fun initCustomAttrs(context: Context, attributeSet: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.TinkoffPayButton,
            0, 0
        ).apply {
            // A missing attribute or null attrs yields true.
            this@TinkoffPayButton.isTrial = getBoolean(R.styleable.TinkoffPayButton_isTinkoffTrial, true)
            recycle()
        }
    }

    private fun setOrUpdateView() {
        // The background and the text color are always set together from the same flag, so they
        // cannot disagree with isTrial.
        background = if (isTrial) backgroundTrial else backgroundBase
        binding.tvTinkoff.setTextColor(if (isTrial) textColorTrial else textColorBase)
    }
}
