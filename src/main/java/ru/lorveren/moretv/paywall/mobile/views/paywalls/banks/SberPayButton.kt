/*
 * Draws a horizontal, centered payment button whose background and logo depend on one trial flag.
 * The flag is read at construction from the isSberTrial XML attribute, which defaults to true.
 * changePaymentType can switch it later and redraws only when the value actually changes.
 */
package ru.lorveren.moretv.paywall.mobile.views.paywalls.banks

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.databinding.ViewButtonSberPayBinding

class SberPayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This false is always overwritten in init by the attribute value, so a button without the
     * attribute starts in the trial look.
     */
    private var isTrial = false
    private val binding: ViewButtonSberPayBinding = ViewButtonSberPayBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazy, so each drawable is loaded on its first use in setOrUpdateView and then reused on
     * later switches.
     */
    private val backgroundBase by lazy {
        ContextCompat.getDrawable(context, R.drawable.background_button_sber_base_corners_14dp)
    }
    private val backgroundTrial by lazy {
        ContextCompat.getDrawable(context, R.drawable.background_button_sber_trial_corners_14dp)
    }

    init {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        initCustomAttrs(context, attrs)
        setOrUpdateView()
    }

    fun changePaymentType(isTrial: Boolean) {
        // An unchanged value returns early, so the same drawable and image are not reassigned.
        if (this.isTrial != isTrial) {
            this.isTrial = isTrial
            setOrUpdateView()
        }
    }

    private fun initCustomAttrs(context: Context, attributeSet: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.SberPayButton,
            0, 0
        ).apply {
            // Null attrs or a missing attribute yields the default true.
            this@SberPayButton.isTrial = getBoolean(R.styleable.SberPayButton_isSberTrial, true)
            // The TypedArray is recycled right after the single read. It must not be used after
            // this point.
            recycle()
        }
    }

    private fun setOrUpdateView() {
        // Trial uses the trial background with the green logo. Otherwise it uses the base
        // background with the white logo.
        binding.root.background = if (isTrial) backgroundTrial else backgroundBase
        binding.ivSber.setImageResource(if (isTrial) R.drawable.sber_pay_green else R.drawable.sber_pay_white)
    }
}
