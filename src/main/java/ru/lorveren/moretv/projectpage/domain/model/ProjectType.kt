/*
 * Enumerates project types, kept apart from ProjectCategory, including an UNSPECIFIED value.
 */
package ru.lorveren.moretv.projectpage.domain.model

enum class ProjectType {
    UNSPECIFIED,
    MOVIE,
    SERIES,
    SHOWS,
    KIDS
}
