/*
 * Kinds of project a filter can select, plus an UNSPECIFIED value.
 */
package ru.lorveren.moretv.mobilesearch.domain.model

enum class ProjectCategory {
    UNSPECIFIED,
    SHOW,
    SERIES,
    TV_PROGRAMME,
    MOVIE,
    CARTOON
}
