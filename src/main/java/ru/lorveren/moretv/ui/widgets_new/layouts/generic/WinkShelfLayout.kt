/*
 * Arranges the given widgets in a vertical LinearLayout where each item is sized from the current
 * container width and the fixed shelfHeight.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

/**
 * Вертикальный линейный лайаут с ограничением по ширине лейаута
 */
class WinkShelfLayout(
    widgets: List<Widget>,
    private val shelfHeight: Int
) : LinearLayout(widgets, Direction.vertical, UIEdgeInsets(16.0, 0.0, 16.0, 0.0)), KodeinGlobalAware {

    /**
     * Read on every access, so the width follows containerSize changes while the height stays at
     * shelfHeight.
     */
    override val itemSize: Size<Double>
        get() = Size(containerSize.width, shelfHeight.toDouble())
}
