/*
 * Shows a Section's title for a compilation header, inflating its own binding into itself. Unlike
 * SectionView, it ignores showDot and actionValue and leaves elevation and z untouched.
 */
package ru.lorveren.moretv.androidtv.widgets.layouts.section

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.databinding.WidgetViewCompilationHeaderBinding

internal class WidgetCompilationSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), WidgetView<Section> {

    private val binding = WidgetViewCompilationHeaderBinding
        .inflate(context.layoutInflater, this)

    /**
     * The header never takes focus.
     */
    init {
        isFocusable = false
    }

    /**
     * Starts from the invalid item built for this view. After each assignment, the title is
     * rewritten from the item, and a null value or null title clears the text.
     */
    override var item: WidgetItem<Section> by didSet(invalidItem(this)) {
        binding.sectionTitle.text = item.value?.title
    }

}
