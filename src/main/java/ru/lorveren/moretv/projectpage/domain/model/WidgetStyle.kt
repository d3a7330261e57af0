/*
 * Wraps the scale type that a widget's style carries.
 */
package ru.lorveren.moretv.projectpage.domain.model

data class WidgetStyle(
    val scale: ScaleType
)
