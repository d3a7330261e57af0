/*
 * Contract the lucky-TV view model depends on: random project picks, an emptiness check, and
 * access to or loading of the project list.
 */
package ru.lorveren.moretv.im_lucky_tv.domain.useCase

import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

interface LuckyTvProjectsUseCase {
    val listProject: StateFlow<List<Project>>
    suspend fun getRandomProject(currentProjectId: Int?): Project
    fun isEmptyProjects(): Boolean
    suspend fun loadWidgetProjects(): List<Project>
}
