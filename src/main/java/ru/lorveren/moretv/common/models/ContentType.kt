/*
 * Names four content kinds as enum constants, one of them Unspecified.
 */
package ru.lorveren.moretv.common.models

enum class ContentType {
    Projects,
    WidgetProjects,
    ProjectDescription,
    Unspecified
}
