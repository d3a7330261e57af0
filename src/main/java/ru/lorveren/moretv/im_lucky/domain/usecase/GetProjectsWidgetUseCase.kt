/*
 * Contract for the widget project list: observe it, load it, check it for emptiness, and pick a
 * random project, optionally excluding the current one by id.
 */
package ru.lorveren.moretv.im_lucky.domain.usecase

import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

interface GetProjectsWidgetUseCase {
    val listProject: StateFlow<List<Project>>
    suspend fun getRandomProject(currentProjectId: Int?): Project
    suspend fun loadWidgetProjects(): List<Project>
    fun isEmptyProjects(): Boolean
}
