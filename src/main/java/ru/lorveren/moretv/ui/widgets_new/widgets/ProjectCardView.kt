/*
 * Draws a project poster card. Each assigned item resets the background, hands the item to the
 * optional bind callback, loads the poster gallery and, after the next layout pass, sizes and
 * shows or hides the badge. A missing value leaves the placeholder background showing.
 * valueForPoint reports the same card-with-position for any point. The init block sets
 * wrap-content params, a generated id and focus flags.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.elbenia.mobile.databinding.WidgetViewProjectPosterBinding
import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.common.extensions.pxInt
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.models.ProjectCardWithPosition
import ru.lorveren.moretv.common.models.prepareAndSetBadge
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.common.widgets_new.widgets.value
import ru.lorveren.moretv.core.utils.isTablet

class ProjectCardView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    callbackBindCard: ((WidgetItem<ProjectCard>) -> Unit)? = null
) : ConstraintLayout(context, attrs, defStyleAttr), WidgetView<ProjectCard> {

    /**
     * Inflates with this view as parent, so the poster layout becomes its children.
     */
    private val binding = WidgetViewProjectPosterBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Read once and reused for every badge layout.
     */
    private val isTablet = context.isTablet()

    /**
     * An item without a value clears the poster gallery, hides the badge, restores the placeholder
     * background and returns.
     */
    override var item: WidgetItem<ProjectCard> by didSet(invalidItem()) {
        if (item.value == null) {
            binding.imageVerticalThumbnail.gallery = null
            binding.tvBadgeText.setVisibleOrGone(false)
            setBackgroundResource(R.drawable.placeholder_card_back)
            return@didSet
        }
        // Keeps the card as a non-null value that the posted badge block below can capture.
        val card = it.value
            ?: run {
                setBackgroundResource(R.drawable.placeholder_card_back)
                return@didSet
            }
        // With a card present, the transparent background lets the poster show without the
        // placeholder behind it.
        setBackgroundResource(R.color.transparent)

        // The callback runs after the background change but before the gallery is set.
        callbackBindCard?.invoke(this.item)

        binding.imageVerticalThumbnail.apply {
            gallery = it.value?.projectPosterGallery

            // The badge depends on the measured poster width
            post {
                // Both checks must pass; for example, a valid badge with a null poster gallery
                // stays hidden.
                val containsBadge = card.badge?.isValid() == true && card.projectPosterGallery != null
                if (containsBadge) {
                    prepareAndSetBadge(card.badge!!,
                        binding.tvBadgeText,
                        binding.imageVerticalThumbnail.width.pxInt,
                        isTablet
                    )
                }
                // Visibility is set in both cases, so a badge left from an earlier card is hidden
                // when the view is reused.
                binding.tvBadgeText.setVisibleOrGone(containsBadge)
            }
        }
    }

    /**
     * The point is ignored; with no value this returns null.
     */
    override fun valueForPoint(point: Point<Double>): Any? =
        value?.let { ProjectCardWithPosition(it, item.position) }

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Gives each instance its own id.
        id = View.generateViewId()
        isFocusable = true
        clipChildren = true
        // Can take focus from keys but not from a touch.
        isFocusableInTouchMode = false
        // A ViewGroup skips its own drawing by default; this turns it on.
        setWillNotDraw(false)
        setBackgroundResource(R.drawable.placeholder_card_back)
        binding.imageVerticalThumbnail.setBackgroundResource(R.color.transparent)
    }
}
