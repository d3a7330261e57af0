/*
 * Holds a nullable list of widget projects and an optional variant string.
 */
package ru.lorveren.moretv.common.models.remote

data class WidgetProjects(
    val widgetProjects: List<WidgetProject>?,
    val variant: String?
)
