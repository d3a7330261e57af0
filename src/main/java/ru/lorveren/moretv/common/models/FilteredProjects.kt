package ru.lorveren.moretv.common.models

/**
 * Answer of the filtered projects request.
 */
data class FilteredProjects(val data: Data)
