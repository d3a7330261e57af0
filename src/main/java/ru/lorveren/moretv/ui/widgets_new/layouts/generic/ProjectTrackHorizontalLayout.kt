/*
 * Lays widgets out in a horizontal row with a spacing of 8 and fixed item sizes: 180 by 152 on
 * tablets and 168 by 144 otherwise.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.conf.global
import org.kodein.di.direct
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class ProjectTrackHorizontalLayout(widgets: List<Widget>) :
        LinearLayout(widgets, Direction.horizontal, UIEdgeInsets(16.0, 16.0, 0.0, 16.0), 8.0)
{
    override val itemSize: Size<Double> get() {
        // Looked up in global Kodein on each read of itemSize, so it needs a Context bound under
        // ProjectTrackHorizontalContextReference.
        val context: Context = Kodein.global.direct.dkodein.Instance(TT(ProjectTrackHorizontalContextReference()), null)
        return if (context.isTablet()) Size(180.0, 152.0) else Size(168.0, 144.0)
    }
}
