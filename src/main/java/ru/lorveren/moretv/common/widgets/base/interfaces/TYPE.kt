package ru.lorveren.moretv.common.widgets.base.interfaces

/**
 * Device class a ResizeData was measured on.
 */
enum class TYPE {
    PHONE,
    TABLET
}
