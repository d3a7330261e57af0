/*
 * Lists the kinds of project, with UNSPECIFIED for no known category.
 */
package ru.lorveren.moretv.projectpage.domain.model

enum class ProjectCategory {
    UNSPECIFIED,
    SHOW,
    SERIES,
    TV_PROGRAMME,
    MOVIE,
    CARTOON
}
