/*
 * Pairs an optional title with an optional list of projects.
 */
package ru.lorveren.moretv.modules.compilation.data.models.ui

import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

data class SameProjectsData(

    val items: List<Project>?,

    val title: String?
)
