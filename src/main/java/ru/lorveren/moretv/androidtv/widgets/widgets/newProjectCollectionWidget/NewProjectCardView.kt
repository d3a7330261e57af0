/*
 * Shows one ProjectCard as a focusable TV card with a poster gallery, a subscription label, an
 * optional badge and a one-decimal rating. Assigning item does all the binding and records whether
 * the rating may be shown. onFocusChanged reads that flag and the card's hideBadge to show the
 * rating and subscription label only while focused, and starts the focus scale animation.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.newProjectCollectionWidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import java.util.Locale

import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.extensions.prepareAndSetBadge
import ru.lorveren.moretv.androidtv.presentation.ui.views.setupFocusState
import ru.lorveren.moretv.androidtv.presentation.ui.views.startFocusAnimation
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.databinding.NewWidgetViewProjectBinding

class NewProjectCardView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
	callbackBindCard: ((WidgetItem<ProjectCard>) -> Unit)? = null
) : ConstraintLayout(context, attrs, defStyleAttr),
	WidgetView<ProjectCard> {
	/**
	 * Written while binding and read in onFocusChanged; it becomes true only after a card with a
	 * rating above zero has been bound.
	 */
	private var isProjectRatingVisible = false
	private val binding: NewWidgetViewProjectBinding =
		NewWidgetViewProjectBinding.inflate(context.layoutInflater, this, true)

	init {
		isFocusableInTouchMode = false
		isFocusable = true
		binding.cardPoster.clipToOutline = true
	}

	/**
	 * A null value returns early and leaves the views as they were; otherwise the bind callback
	 * runs before any view is updated.
	 */
	override var item: WidgetItem<ProjectCard> by didSet(invalidItem()) { model ->
		val card = model.value ?: return@didSet
		callbackBindCard?.invoke(item)
		with(binding) {
			imageVerticalThumbnailNew.gallery = card.projectPosterGallery
			if (!card.hideBadge) {
				subscriptionBadge.text = card.subscriptionType?.text
			}
			val badge = card.badge
			// The badge is shown only when it is present, valid and the card has a poster gallery;
			// in every other case tvBadgeText is gone.
			val hasBadge = badge != null && badge.isValid() && card.projectPosterGallery != null
			if (hasBadge) {
				prepareAndSetBadge(badge!!, tvBadgeText)
			}
			tvBadgeText.setVisibleOrGone(hasBadge)

			if (card.ratingKinopoisk == null) {
				isProjectRatingVisible = false
			}
			card.ratingKinopoisk?.let {
				if (it > 0f) {
					projectRating.text = String.format(Locale.ROOT, "%.1f", it)
					// Locale.ROOT keeps a dot as the separator, so 6.5 shows "6.5" on green with
					// dark text, while 6.4 shows on grey with white text.
					if (it >= 6.5f) {
						projectRating.setBackgroundResource(R.drawable.background_green_0_corners_4dp)
						projectRating.setTextColor(resources.getColor(R.color.dark_l1, null))
					} else {
						projectRating.setBackgroundResource(R.drawable.background_grey_0_corners_4dp)
						projectRating.setTextColor(resources.getColor(R.color.white, null))
					}
					isProjectRatingVisible = true
				} else {
					isProjectRatingVisible = false
				}
			}
		}
	}

	override fun onFocusChanged(
		gainFocus: Boolean,
		direction: Int,
		previouslyFocusedRect: Rect?
	) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

		// Both views are recomputed on each focus change, so losing focus always hides the
		// subscription label and the rating.
		binding.subscriptionBadge.isVisible =
			gainFocus && !(item.value?.hideBadge ?: false)
		startFocusAnimation(gainFocus, 1.12f, 1.1875f)
		binding.projectRating.isVisible = gainFocus && isProjectRatingVisible
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		setupFocusState()
	}

}
