/*
 * Pairs a section title with the list of Project items shown under it.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.ui.sameProjects

import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

data class SameProjects(
    val title: String,
    val items: List<Project>
)
