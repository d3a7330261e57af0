/*
 * Carries a widget's display strings, identifiers and project list, each one nullable and so
 * possibly absent.
 */
package ru.lorveren.moretv.modules.compilation.data.models.ui

import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

data class WidgetProjectsData(

    val canonicalUrl: String?,

    val color: String?,

    val image: String?,

    val items: List<Project>?,

    val slug: String?,

    val title: String?,

    val type: String?,

    val widgetBranding: String?
)
