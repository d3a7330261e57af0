/*
 * Receives a nullable value; by default its view state reads null and is never stored.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

interface WidgetView<in T> {
    fun set(value: T?)

    var viewState: Any?
        get() = null
        set(value) {}

}
