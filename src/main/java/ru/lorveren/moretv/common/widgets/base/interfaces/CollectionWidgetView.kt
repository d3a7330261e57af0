/*
 * A widget view that exposes a readable and writable integer position.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

interface CollectionWidgetView {
    var position: Int
}
