package ru.lorveren.moretv.ui.widgets_new.layouts.section

import com.elbenia.mobile.R
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.HeaderLayout
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler

/**
 * Section title row above a collection. A null header shows the placeholder skeleton.
 */
class SectionHeader(
    header: Section?,
    insets: UIEdgeInsets = UIEdgeInsets(left = 16.0, right = 16.0)
) : HeaderLayout<Section>(
    header,
    insets,
    viewSource(ViewsRecycler.shared, SectionView::class, SectionHeaderCreator)
        .skeleton(R.layout.placeholder_section_header)
) {
    // Full width of the parent (or of this frame without a parent), 48 high.
    override fun calculateLayoutSize(): Size<Double> {
        return Size(parentLayout?.layoutFrame?.width ?: layoutFrame.width, 48.0)
    }
}
