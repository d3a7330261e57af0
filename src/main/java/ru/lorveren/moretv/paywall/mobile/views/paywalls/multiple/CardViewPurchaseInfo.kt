/*
 * Renders one subscription option as a rounded, flat card filled from a Product. Assigning product
 * rebinds every text and visibility in initOrUpdate, which ends by painting the months label with
 * a gradient. Toggling isPurchaseSelected swaps the background between two theme colors. The
 * parent paywall owns selection and sets both properties.
 */
package ru.lorveren.moretv.paywall.mobile.views.paywalls.multiple

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.databinding.ViewCardPurchaseInfoBinding
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductPeriodType

class CardViewPurchaseInfo @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * The background is recolored only when the flag actually changes, so assigning the same value
     * again does no drawing work.
     */
    var isPurchaseSelected: Boolean = false
        set(newValue) {
            if (field != newValue) {
                setCardBackgroundColor(if (newValue) selectedColor else normalColor)
            }
            field = newValue
        }

    private val binding = ViewCardPurchaseInfoBinding.inflate(LayoutInflater.from(context), this)

    private val selectedColor by lazy {
        ContextCompat.getColor(context, R.color.dark_l4)
    }

    private val normalColor by lazy {
        ContextCompat.getColor(context, R.color.dark_l2)
    }

    private val colorsForGradient by lazy {
        intArrayOf(
            ContextCompat.getColor(context, R.color.blue_1),
            ContextCompat.getColor(context, R.color.dark_l4)
        )
    }

    var product: Product? = null
        set(value) {
            // Rebinds the layout only for a different, non-null product, compared by equality;
            // assigning null just stores it without touching the views.
            if (field != value && value != null) {
                initOrUpdate(value)
            }
            field = value
        }

    init {
        radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16F, context.resources.displayMetrics
        )
        cardElevation = 0F
        setCardBackgroundColor(normalColor)
        product?.run { initOrUpdate(this) }
    }

    private fun initOrUpdate(product: Product) {
        // The period flags never overlap. A trial product sets only isTrialPeriod; otherwise
        // months decide, so 12 months gives isMultiplePeriod and 1 month gives isOneMonthPeriod.
        val isTrialPeriod = product.isTrialType
        val isMultiplePeriod = !isTrialPeriod && product.period.months > 1
        val isOneMonthPeriod = !product.isTrialType && product.period.months == 1
        val advantages = product.advantages

        // A missing or empty discount percent hides the badge. The badge text is built in every
        // case but is seen only when shown; for example, a percent of 20 reads as -20.
        val hasDiscount = !advantages?.discountPercent.isNullOrEmpty()

        binding.tvPurchaseDiscount.text = "-${advantages?.discountPercent}"
        binding.tvPurchaseDiscount.setVisibleOrGone(hasDiscount)
        // The profitable tag depends only on the Monthly12 period, not on whether a discount
        // exists.
        binding.tvPurchaseDiscountProfitable.setVisibleOrGone(product.period == ProductPeriodType.Monthly12)

        binding.tvPurchasePeriod.text = context.getString(
            R.string.format_product_period_months,
            product.period.months
        )
        // Must run after the period text is assigned, because the gradient's width is measured
        // from the text currently in the view.
        setMonthsGradient()

        // For trial products, the price slot shows the free-trial duration string instead of a
        // price.
        binding.tvPurchasePrice.text = if (isTrialPeriod) product.freeTrialPeriod?.daysString else {
            product.price.priceStringWithoutZero
        }
        // The currency sign is stripped from the full price, and the next view shows the sign on
        // its own with a leading space.
        binding.tvPurchasePriceFull.text = advantages?.nonDiscountedPrice?.replace("₽", "")
        binding.tvPurchasePriceFullCurrency.text = " ₽"

        binding.layoutPrice.setVisibleOrGone(isMultiplePeriod)
        binding.tvPurchaseBaseMonth.setVisibleOrGone(isOneMonthPeriod)
        binding.tvTrialPrice.text = if (isTrialPeriod) {
            context.getString(
                R.string.format_trial_price, product.price.priceStringWithoutZero, product.period.periodString()
            )
        } else null

        binding.tvTrialPrice.setVisibleOrGone(isTrialPeriod)
        binding.tvTrialPeriod.setVisibleOrGone(isTrialPeriod)

        // The label text needs both a multi-month period and a discount, but its visibility below
        // needs only the multi-month period. A multi-month product without a discount therefore
        // shows a visible label with no text.
        binding.tvPurchaseInfoLabel.text = if (isMultiplePeriod && hasDiscount) {
            context.getString(
                R.string.format_purchase_info_label_discount,
                product.period.periodString(),
                advantages?.discountPercent
            )
        } else null

        binding.tvPurchaseInfoLabel.setVisibleOrGone(isMultiplePeriod && !isTrialPeriod)
    }

    /**
     * The gradient runs diagonally from the text origin to the point (text width, text size) and
     * repeats beyond it, blending blue_1 into dark_l4 across the measured label.
     */
    private fun setMonthsGradient() {
        val textWidth = binding.tvPurchasePeriod.paint.measureText(binding.tvPurchasePeriod.text.toString())
        val gradient = LinearGradient(
            0f, 0f,
            textWidth, binding.tvPurchasePeriod.textSize,
            colorsForGradient, null, Shader.TileMode.REPEAT
        )

        binding.tvPurchasePeriod.paint.shader = gradient
    }
}
