/*
 * Lays out a compilation section's title as a header of fixed height. It gets its section views
 * through the shared ViewsRecycler and pairs them with the placeholder_section_header skeleton
 * layout. The default insets are 80.0 on the left and zero on the other sides.
 */
package ru.lorveren.moretv.androidtv.widgets.layouts.section

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.HeaderLayout
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler

/**
 * The title above a compilation's grid: a SectionHeader that shows only the section's title.
 */
class WidgetCompilationHeader(
    headerHolder: Section?,
    insets: UIEdgeInsets = UIEdgeInsets(top = 0.0, left = 80.0, bottom = 0.0, right = 0.0)
) :
    HeaderLayout<Section>(
        headerHolder,
        insets,
        skeleton(
            viewSource(ViewsRecycler.shared) { context -> WidgetCompilationSectionView(context) },
            R.layout.placeholder_section_header
        )
    ) {
    override fun calculateLayoutSize(): Size<Double> {
        // Takes the parent layout's frame width, or this layout's own width when there is no
        // parent; the height is always 60.0, so a parent 1920.0 wide gives Size(1920.0, 60.0).
        return Size(parentLayout?.layoutFrame?.width ?: layoutFrame.width, 60.0)
    }
}
