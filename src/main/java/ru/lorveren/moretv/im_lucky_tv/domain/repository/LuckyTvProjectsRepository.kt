/*
 * Data-side contract for the lucky-TV project pool: an observable project list plus a suspending
 * widget load.
 */
package ru.lorveren.moretv.im_lucky_tv.domain.repository

import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

interface LuckyTvProjectsRepository {

    val listProjects: StateFlow<List<Project>>

    suspend fun loadWidgetProjects(): List<Project>
}
