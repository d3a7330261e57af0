/*
 * Shows one cast member as a focusable card with a round avatar loaded through Coil, plus name and
 * role text. Assigning item binds its value into the views. Focus changes run the shared focus
 * animation, and each draw reapplies the focus state.
 */
package ru.lorveren.moretv.androidtv.widgets.castWidgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.ui.views.setupFocusState
import ru.lorveren.moretv.androidtv.presentation.ui.views.startFocusAnimation
import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem

class CastCardView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), WidgetView<PersonBase> {

	/**
	 * Resolved lazily, so the lookup runs on first use, after init has inflated the layout into
	 * this view.
	 */
	private val ivCastAvatar: ImageView by lazy { findViewById(R.id.ivCastAvatar) }
	private val tvCastName: TextView by lazy { findViewById(R.id.tvCastName) }
	private val tvCastRole: TextView by lazy { findViewById(R.id.tvCastRole) }


	/**
	 * Starts as invalidItem(); an assigned item with a null value triggers no rebinding, so the
	 * card keeps whatever it showed before.
	 */
	override var item: WidgetItem<PersonBase> by didSet(invalidItem()) {
		item.value?.let(::bindData)
	}

	init {
		LayoutInflater.from(context).inflate(R.layout.widget_view_project_cast, this, true)
		isFocusable = true
	}

	private fun bindData(cast: PersonBase) {
		val photoUrl = cast.personPhoto()

		// The placeholder shows while loading, the fallback when photoUrl is null and the error
		// image when the load fails; all three use the same circle avatar, and the loaded photo is
		// cropped to a circle to match.
		with(Coil.imageLoader(ivCastAvatar.context)) {
			enqueue(
				ImageRequest.Builder(ivCastAvatar.context)
					.data(photoUrl)
					.target(ivCastAvatar)
					.apply {
						crossfade(true)
						placeholder(R.drawable.ic_avatar_in_circle)
						fallback(R.drawable.ic_avatar_in_circle)
						error(R.drawable.ic_avatar_in_circle)

						transformations(CircleCropTransformation())
					}
					.build()
			)
		}


		tvCastName.text = cast.personName()
		tvCastRole.text = cast.personRelation()
	}


	override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
		// Only the vertical expand rate is given here, unlike the project card, which also scales
		// horizontally.
		startFocusAnimation(
			gainFocus,
			expandRateY = 1.1875f
		)
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		setupFocusState()
	}
}
