/*
 * Enumerates the project categories a search can be filtered by.
 */
package ru.lorveren.moretv.mobilesearch.domain.model.filters

enum class ProjectCategory {
    UNSPECIFIED,
    SHOW,
    SERIES,
    TV_PROGRAMME,
    MOVIE,
    CARTOON,
}
