/*
 * Renders one project from a person's filmography as a focusable poster card with a subscription
 * badge. Assigning item sets the poster gallery and badge text. onFocusChanged decides badge
 * visibility and runs the focus animation, and each draw reapplies the focus state.
 */
package ru.lorveren.moretv.androidtv.widgets.castWidgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import ru.lorveren.moretv.androidtv.presentation.ui.views.setupFocusState
import ru.lorveren.moretv.androidtv.presentation.ui.views.startFocusAnimation
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.models.PersonProjectCard
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.databinding.NewWidgetViewProjectBinding

class PersonProjectCardView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), WidgetView<PersonProjectCard> {

	private val binding = NewWidgetViewProjectBinding.inflate(context.layoutInflater, this, true)

	override var item by didSet(invalidItem()) {
		it.value?.let { projectCard ->
			binding.imageVerticalThumbnailNew.gallery = projectCard.projectPosterGallery

			// When hideBadge is true the old text stays, but the badge remains invisible because
			// onFocusChanged checks the same flag.
			if (projectCard.hideBadge.not()) {
				binding.subscriptionBadge.text = projectCard.subscriptionType?.text
			}
		}
	}

	init {
		isFocusableInTouchMode = false
		isFocusable = true

		// Clips the thumbnail drawing to its view outline.
		binding.imageVerticalThumbnailNew.clipToOutline = true
	}


	override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
		// Visible only while focused and hideBadge is false; with no value the elvis gives true,
		// so a focused card without data also shows the badge.
		binding.subscriptionBadge.isVisible = gainFocus && (item.value?.hideBadge?.not() ?: true)

		startFocusAnimation(gainFocus, expandRateX = 1.12f, expandRateY = 1.1875f)
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		setupFocusState()
	}
}
