/*
 * Enumerates four kinds of project list data, one constant per kind.
 */
package ru.lorveren.moretv.modules.compilation.models

enum class ProjectsDataType {
    DigestProjects,
    WidgetProjects,
    SameProjects,
    WidgetWatchedAlongWithProject,
}
