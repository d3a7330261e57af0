/*
 * Five widget kinds, ranging from project lists to a season track picker.
 */
package ru.lorveren.moretv.projectpage.domain.model

enum class WidgetType {
    WidgetProjects,
    ProjectCover,
    ProjectDescription,
    SeasonTrackPicker,
    WidgetSameProjects
}
