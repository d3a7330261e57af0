/*
 * Data class holding a single integer widgetId, compared by value.
 */
package ru.lorveren.moretv.common.models

data class AllProjects(val widgetId: Int)
