/*
 * Draws one quality row: it sets a selection marker and a caption each time item is assigned, and
 * it reports the row's PlaybackQuality when a point is looked up.
 */
package ru.lorveren.moretv.modules.player.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.elbenia.mobile.databinding.ItemQualityBinding

import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem

internal class QualityWidgetLayout(context: Context) : LinearLayout(context), WidgetView<QualityLabel>, KodeinGlobalAware {

    private val binding = ItemQualityBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Each row fills the parent's width and is 44dp tall.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 44.dp)
    }

    override var item: WidgetItem<QualityLabel> by didSet(invalidItem()) {
        // An item with no value, such as the initial invalid item, leaves the views as they are.
        val labelViewData = it.value ?: return@didSet

        // INVISIBLE keeps the marker's space, so the caption doesn't shift between selected and
        // unselected rows.
        binding.selectedView.visibility = if (labelViewData.selected) View.VISIBLE else View.INVISIBLE
        binding.titleView.text = labelViewData.quality.caption
    }


    /**
     * Unwraps the label so a hit returns the bare PlaybackQuality; any other value becomes null.
     */
    override fun valueForPoint(point: Point<Double>): Any? = super.valueForPoint(point).let { (it as? QualityLabel)?.quality }
}
