/*
 * Wraps view sources in sizing or decoration layers, and adds IntRange arithmetic used for section
 * indices.
 */
package ru.lorveren.moretv.common.widgets.base.decorations

import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetViewSource

fun <T> WidgetViewSource<T>.customSized(calculator: WidgetViewSizeCalculator) : WidgetViewSource<T> {
    return WidgetViewSizeCalculatorHolderImpl(calculator, this)
}


/**
 * Each decoration wraps the previous result, so the last argument ends up outermost. With no
 * arguments, the receiver itself is returned.
 */
fun <T> WidgetViewSource<T>.decorated(vararg decorations: WidgetDecoration) : WidgetViewSource<T> {
    var result: WidgetViewSource<T> = this
    decorations.forEach {
        result = DecoratedWidgetViewSourceImpl(it, result)
    }
    return result
}



/**
 * Example: 3..5 shifted by 2 becomes 5..7.
 */
fun IntRange.shift(offset: Int): IntRange = IntRange(start + offset, endInclusive + offset)

/**
 * Counts inclusive ends: 3..5 gives 3, and an empty range such as 5..3 gives -1, not 0.
 */
fun IntRange.size(): Int = endInclusive - start + 1
