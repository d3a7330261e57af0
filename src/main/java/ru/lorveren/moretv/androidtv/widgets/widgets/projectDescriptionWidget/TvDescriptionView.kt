/*
 * Shows a project's description in a TV widget row. Setting the item stores its project in the
 * view and fills the description text, and valueForPoint later reads that stored project back.
 * Focus requests are handed on to the full-description button.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.projectDescriptionWidget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.databinding.ViewDescriptionBinding

class TvDescriptionView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attributeSet, defStyle), WidgetView<TrackFullInfo>, KodeinGlobalAware {
    /**
     * Only a non-null project changes anything: if the item's value or its project is null, the
     * block returns early, so the previous project and text stay on screen.
     */
    override var item: WidgetItem<TrackFullInfo> by didSet(invalidItem(this)) {
        val project = it.value?.project ?: return@didSet

        this.project = project
        binding.tvDescription.text = project.description
    }

    /**
     * Stays null until an item carrying a project is set; until then valueForPoint falls back to
     * empty title and description.
     */
    var project: Project? = null

    private val binding: ViewDescriptionBinding = ViewDescriptionBinding.inflate(context.layoutInflater, this)


    init {
        optimizationLevel = 8

        isFocusable = true
        // Full width and content height, with 40dp side margins, 10dp above and 30dp below.
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
            val padding = 40.getDp()
            it.setMargins(padding, 10.getDp(), padding, 30.getDp())
        }
        layoutParams = lp
    }

    override fun valueForPoint(point: Point<Double>) = TvDescription(
        project?.title ?: "", project?.description ?: ""
    )

    /**
     * A focus request in any direction goes to the full-description button and returns that
     * button's result, so focus lands on the button rather than on this container.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean = binding.btnFullDescription.requestFocus()
}
