/*
 * Displays one filtered project card. Setting item binds the poster gallery and the badge text.
 * Focus changes show or hide the badge and run the focus animation. Every draw reapplies
 * setupFocusState. The badge text changes only when hideBadge is false, while its visibility is
 * decided in onFocusChanged.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.lorveren.moretv.androidtv.presentation.ui.views.setupFocusState
import ru.lorveren.moretv.androidtv.presentation.ui.views.startFocusAnimation
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.models.FilteredProjectCard
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.databinding.NewWidgetViewProjectBinding
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

class FilteredProjectCardView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), WidgetView<FilteredProjectCard> {

    private val binding = NewWidgetViewProjectBinding.inflate(context.layoutInflater, this, true)

    override var item by didSet(invalidItem()) {
        // An item without a value returns early and leaves the previous binding in place, so a
        // reused view keeps its old poster until real data arrives.
        val data = it.value ?: return@didSet
        binding.imageVerticalThumbnailNew.gallery = data.projectPosterGallery

        // When hideBadge is true the text keeps its previous value, but onFocusChanged keeps the
        // badge hidden anyway.
        if (!data.hideBadge) {
            // A missing availability or subscriptionType falls back to the FREE subscription
            // label.
            binding.subscriptionBadge.text = data.availability?.subscriptionType?.text ?: SubscriptionType.FREE.text
        }
    }

    init {
        // The card can take focus through key navigation but not in touch mode, so the badge
        // toggle and animation follow non-touch focus.
        isFocusableInTouchMode = false
        isFocusable = true
        // Clips the thumbnail to its outline shape.
        binding.imageVerticalThumbnailNew.clipToOutline = true
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // The badge is shown on focus unless the card explicitly hides it
        binding.subscriptionBadge.isVisible = gainFocus && item.value?.hideBadge != true
        startFocusAnimation(gainFocus, 1.12f, 1.1875f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setupFocusState()
    }
}
