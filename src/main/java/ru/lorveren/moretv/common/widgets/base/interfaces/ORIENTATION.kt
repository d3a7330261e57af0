package ru.lorveren.moretv.common.widgets.base.interfaces

/**
 * Screen orientation a ResizeData was measured in.
 */
enum class ORIENTATION {
    PORTRAIT,
    LANDSCAPE
}
