/*
 * Header view for a Section that inflates its layout into itself and refreshes the title, action
 * and dot whenever a new item is assigned. Hit testing returns the item's action value only for
 * points inside the visible action control.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.elbenia.mobile.databinding.WidgetViewSectionHeaderBinding
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.layouts.pointInside
import ru.lorveren.moretv.common.widgets_new.layouts.setHidden
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem

class SectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), WidgetView<Section> {

    private val binding = WidgetViewSectionHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Starts as an invalid item. Each assignment rewrites the views, hiding the action when
     * actionValue is null and showing the dot only when showDot is true.
     */
    override var item: WidgetItem<Section> by didSet(invalidItem()) {
        binding.sectionTitle.text = item.value?.title
        binding.sectionAction.setHidden(item.value?.actionValue == null)
        binding.onAirDot.isVisible = item.value?.showDot ?: false
    }

    /**
     * Returns null when the action is hidden or the point falls outside it, so taps elsewhere on
     * the header carry no value.
     */
    override fun valueForPoint(point: Point<Double>): Any? {
        if (binding.sectionAction.isVisible) {
            if (binding.sectionAction.pointInside(point, this)) {
                return item.value?.actionValue
            }
        }

        return null
    }
}
