/*
 * Shows a project's poster as a focusable card in the widget system. The binding is inflated into
 * the card itself. Setting item keeps the placeholder background while no project is present. Once
 * a project arrives, it clears that background and passes the mapped poster gallery to the
 * thumbnail.
 */
package ru.lorveren.moretv.im_lucky

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.gallery_mapper.mapToGallery
import ru.lorveren.moretv.im_lucky.databinding.WidgetViewProjectPosterBinding
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

class ProjectCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context, attrs, defStyleAttr
), WidgetView<Project> {

    /**
     * Passing this as the root attaches the poster layout directly under the card.
     */
    private val binding = WidgetViewProjectPosterBinding
        .inflate(LayoutInflater.from(context), this)

    init {
        this.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        this.id = View.generateViewId()
        // The card can take focus from keys but not from touch.
        this.isFocusable = true
        this.clipChildren = true
        this.isFocusableInTouchMode = false
        // Lets this ViewGroup run its own onDraw.
        this.setWillNotDraw(false)
        // The placeholder stays visible until an item with a project is set.
        this.setBackgroundResource(R.drawable.placeholder_card_back)

        // A transparent thumbnail background lets the card's background show behind the poster.
        binding.imageVerticalThumbnail.setBackgroundResource(R.color.transparent)
    }

    override var item: WidgetItem<Project> by didSet(invalidItem(this)) {
        val item = item.value
        // A null project clears the poster and restores the placeholder background.
        if (item == null) {
            binding.imageVerticalThumbnail.gallery = null
            this.setBackgroundResource(R.drawable.placeholder_card_back)
        } else {
            if (it.value == null) {
                this.setBackgroundResource(R.drawable.placeholder_card_back)
            } else {
                // Clearing the card background stops the placeholder from showing around the
                // loaded poster.
                this.setBackgroundResource(R.color.transparent)
                binding.imageVerticalThumbnail.gallery = it.value?.projectPosterGallery.mapToGallery()
            }
        }
    }
}
