/*
 * Shows a Section as its title text, with an on-air dot background when the section asks for one.
 * It inflates its binding directly into itself and takes no focus.
 */
package ru.lorveren.moretv.androidtv.widgets.layouts.section

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.databinding.WidgetViewSectionHeaderBinding

internal class SectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), WidgetView<Section> {

    private val binding = WidgetViewSectionHeaderBinding.inflate(context.layoutInflater, this)

    /**
     * The view stays non-focusable and flat, with elevation and z both set to zero.
     */
    init {
        isFocusable = false
        elevation = 0f
        z = 0f
    }

    /**
     * Each assignment reruns this body. A null value clears the title. The background is reset to
     * null whenever showDot is false or the value is null, so a reused view drops a dot set for an
     * earlier item.
     */
    override var item: WidgetItem<Section> by didSet(invalidItem(this)) {
        binding.sectionTitle.text = item.value?.title
        if(item.value?.showDot == true) {
            binding.sectionTitle.setBackgroundResource(R.drawable.on_air_dot)
        } else {
            binding.sectionTitle.background = null
        }
    }

}
