/*
 * Card view that shows a distributor's black-and-white logo gallery, with corners handled by the
 * delegated RoundRecImpl. Assigning item sets the logo gallery. onDraw applies the corners to the
 * canvas before the frame layout draws its own content.
 */
package ru.lorveren.moretv.ui.widgets_new.views

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elbenia.mobile.databinding.ViewDistributorCardBinding
import ru.lorveren.moretv.common.models.DistributorWidgetItem
import ru.lorveren.moretv.common.utils.RoundRect
import ru.lorveren.moretv.common.utils.RoundRecImpl
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem

class DistributorCardView(
    context: Context
) :
    FrameLayout(context),
    WidgetView<DistributorWidgetItem>,
    RoundRect by RoundRecImpl() {

    private val binding =
        ViewDistributorCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A missing value sets the gallery to null rather than leaving the previous distributor's logo
     * in place.
     */
    override var item: WidgetItem<DistributorWidgetItem> by didSet(invalidItem(this)) {
        binding.distributorLogo.gallery = it.value?.distributorBlackWhiteGallery
    }

    /**
     * applyCorners runs before super.onDraw, so the corner treatment is already on the canvas when
     * the frame draws.
     */
    override fun onDraw(canvas: Canvas) {
        applyCorners(canvas)

        super.onDraw(canvas)
    }
}
