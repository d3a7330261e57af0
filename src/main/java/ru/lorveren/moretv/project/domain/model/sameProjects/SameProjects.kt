/*
 * Holds a title together with a list of Project items.
 */
package ru.lorveren.moretv.project.domain.model.sameProjects

import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

data class SameProjects(val title: String, val items: List<Project>)
