/*
 * Holds the resize type, orientation, screen size and container size.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

import ru.lorveren.moretv.common.types.Size

class ResizeData(val type: TYPE, val orientation: ORIENTATION, val screenSize: Size<Int>, val containerSize: Size<Int>)
