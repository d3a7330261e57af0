/*
 * Returns a fixed card size through getDp: 79 by 47 when the resize data says phone, 159 by 96 in
 * every other case.
 */
package ru.lorveren.moretv.modules.distributors

import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets.base.decorations.WidgetViewSizeCalculator
import ru.lorveren.moretv.common.widgets.base.interfaces.TYPE

object DistributorCardsSizer : WidgetViewSizeCalculator() {
    override fun calculateSize(): Size<Int>? {
        // A null resizeData also gets the larger size.
        return if (resizeData?.type == TYPE.PHONE)
            Size(getDp(79f), getDp(47f))
        else Size(getDp(159f), getDp(96f))
    }
}
