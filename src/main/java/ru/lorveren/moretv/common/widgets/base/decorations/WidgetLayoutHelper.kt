/*
 * Marker for components that carry layout data; it adds no members to WidgetComponent.
 */
package ru.lorveren.moretv.common.widgets.base.decorations

import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetComponent

interface WidgetLayoutHelper: WidgetComponent {
}
