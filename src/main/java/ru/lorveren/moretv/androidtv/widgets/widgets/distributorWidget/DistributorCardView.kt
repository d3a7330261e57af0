/*
 * A focusable card that shows one distributor's logo in a widget row and swaps the logo's gallery
 * as focus moves. Assigning item loads the black-and-white gallery. Gaining focus enlarges and
 * raises the card and switches to the colored gallery, and losing focus undoes both. Rounded-rect
 * behaviour is delegated to a RoundRecImpl instance.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.distributorWidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import ru.lorveren.moretv.androidtv.presentation.ui.views.setupFocusState
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.models.DistributorWidgetItem
import ru.lorveren.moretv.common.utils.RoundRecImpl
import ru.lorveren.moretv.common.utils.RoundRect
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.databinding.TvViewDistributorCardBinding

class DistributorCardView
    @JvmOverloads constructor(context: Context)
    : CardView(context), WidgetView<DistributorWidgetItem> , RoundRect by RoundRecImpl(){

    // The two-argument inflate attaches the card layout straight into this CardView, so no extra
    // wrapper view is added.
    private val binding = TvViewDistributorCardBinding.inflate(context.layoutInflater, this)

    init {
        isFocusable = true
        // A transparent background lets only the inflated content and any focus styling show
        // around the logo.
        setBackgroundColor(ContextCompat.getColor(context,android.R.color.transparent))
    }

    // The view starts with invalidItem(), and the block runs after each new assignment. If the
    // item value or its black-and-white gallery is null, the logo keeps whatever gallery it
    // already showed.
    override var item: WidgetItem<DistributorWidgetItem> by didSet(invalidItem()) {
        it.value?.distributorBlackWhiteGallery?.let {
            binding.distributorLogo.gallery = it
        }
    }

    // Focused card is enlarged, raised and shows the colored logo; otherwise the black-and-white one
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            // Both axes use the same factor of 1.3042, so the focused card grows without
            // distortion. z = 1 draws it above unfocused siblings, which sit at z = 0.
            scaleX = 1.3042f
            scaleY = 1.3042f
            z = 1f
            item.value?.distributorColorGallery?.let {
                binding.distributorLogo.gallery = it
            }
        }
        else {
            // These are the defaults, so an unfocused card returns to its original size and depth.
            scaleX = 1f
            scaleY = 1f
            z = 0f
            item.value?.distributorBlackWhiteGallery?.let {
                binding.distributorLogo.gallery = it
            }

        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // setupFocusState runs on every draw, after the card content has been drawn.
        setupFocusState(1f)
    }
}
