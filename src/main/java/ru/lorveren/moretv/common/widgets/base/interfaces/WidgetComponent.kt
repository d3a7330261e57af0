/*
 * A node in a component tree; by default it has no children, and filtering returns the given list
 * unchanged.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

interface WidgetComponent {
    fun subComponents(): List<WidgetComponent> {
        return emptyList()
    }

    fun filterComponents(components: List<WidgetComponent>): List<WidgetComponent> {
        return components
    }

    val hashValue: Int?
}
