/*
 * Names the card size presets that calculateSize and toSpans map to sizes and spans.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

enum class ProjectCardsSize {
    small,
    large,
    distributorProject
}
