/*
 * Renders a project card with a poster, a subscription label, an optional promo badge and a
 * rating, and changes how it looks as focus moves. Assigning item binds the card data and records
 * whether a positive rating exists. Focus changes later read that flag and the card's hideBadge to
 * show the subscription label and rating only while focused, and they run a scale animation. Focus
 * styling is reapplied on every draw.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.newProjectCollectionWidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Locale
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.extensions.prepareAndSetBadge
import ru.lorveren.moretv.androidtv.presentation.ui.views.setupFocusState
import ru.lorveren.moretv.androidtv.presentation.ui.views.startFocusAnimation
import ru.lorveren.moretv.common.extensions.getLayoutInflater
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.WatchedAlongWithProjectu421ard
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.databinding.NewWidgetViewProjectBinding

class WatchedAlongWithProjectCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    callbackBindCard: ((WidgetItem<WatchedAlongWithProjectu421ard>) -> Unit)? = null
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    WidgetView<WatchedAlongWithProjectu421ard> {

    private val binding = NewWidgetViewProjectBinding
        .inflate(context.getLayoutInflater(), this, true)

    /**
     * Written only by the item setter and read only in onFocusChanged, so a new rating state shows
     * up on the next focus change, not at bind time.
     */
    private var isProjectRatingVisible: Boolean = false

    /**
     * Starts from invalidItem(this); a card whose value is null returns early and leaves every
     * view as the previous bind left it.
     */
    override var item: WidgetItem<WatchedAlongWithProjectu421ard> by didSet(invalidItem(this)) {
        val card = it.value ?: return@didSet

        binding.run {
            callbackBindCard?.invoke(item)

            imageVerticalThumbnailNew.gallery = card.projectPosterGallery

            // With hideBadge set, the label text is not touched; onFocusChanged keeps the label
            // hidden in that case.
            if (!card.hideBadge)
                subscriptionBadge.text = card.subscriptionType?.text

            // The badge needs both a valid badge and a poster gallery; a valid badge with no
            // gallery stays hidden.
            val isBadgeVisible = card.badge?.isValid() == true && card.projectPosterGallery != null
            if (isBadgeVisible) {
                prepareAndSetBadge(card.badge!!, tvBadgeText)
            }

            tvBadgeText.setVisibleOrGone(isBadgeVisible)

            // A null rating and a rating of zero or less both clear the flag; the rating view
            // keeps its old text and colors, but it stays hidden.
            if (card.ratingKinopoisk == null)
                isProjectRatingVisible = false

            card.ratingKinopoisk?.let { ratingKinopoisk ->
                if (ratingKinopoisk > 0) {

                    // Locale.ROOT always gives a dot separator and one decimal place, so a rating
                    // of 7 becomes "7.0".
                    projectRating.text =
                        String.format(Locale.ROOT, "%.1f", ratingKinopoisk)

                    // Ratings of 6.5 and above are highlighted in green
                    if (ratingKinopoisk >= 6.5f) {
                        projectRating.setBackgroundResource(R.drawable.background_green_0_corners_4dp)
                        projectRating.setTextColor(resources.getColor(R.color.dark_l1, null))
                    } else {
                        projectRating.setBackgroundResource(R.drawable.background_grey_0_corners_4dp)
                        projectRating.setTextColor(resources.getColor(R.color.white, null))
                    }

                    isProjectRatingVisible = true

                } else isProjectRatingVisible = false
            }
        }

    }

    init {
        binding.run {
            isFocusableInTouchMode = false
            isFocusable = true

            // Makes the poster's content clip to the outline of cardPoster.
            cardPoster.clipToOutline = true
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        binding.run {
            // If item.value is null, hideBadge != true still holds, so the label shows on focus.
            subscriptionBadge.visibility =
                if (gainFocus && item.value?.hideBadge != true) VISIBLE else GONE
            // Scales the whole card by 1.12 horizontally and 1.1875 vertically when it gains
            // focus.
            this@WatchedAlongWithProjectCardView.startFocusAnimation(
                gainFocus = gainFocus,
                expandRateX = 1.12f,
                expandRateY = 1.1875f
            )
            projectRating.visibility =
                if (gainFocus && isProjectRatingVisible) VISIBLE else GONE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        setupFocusState()
    }
}
