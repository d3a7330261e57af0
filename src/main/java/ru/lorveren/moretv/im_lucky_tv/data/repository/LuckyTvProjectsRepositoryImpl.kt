package ru.lorveren.moretv.im_lucky_tv.data.repository

import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.im_lucky.domain.repository.WidgetProjectsRepository
import ru.lorveren.moretv.im_lucky_tv.domain.repository.LuckyTvProjectsRepository
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

/**
 * The TV lucky screen draws from the same random-project widget as the phone, so the list and its
 * loading are those of the shared widget projects repository.
 */
class LuckyTvProjectsRepositoryImpl(
    private val widgetProjectsRepository: WidgetProjectsRepository
) : LuckyTvProjectsRepository {

    override val listProjects: StateFlow<List<Project>>
        get() = widgetProjectsRepository.listProjects

    override suspend fun loadWidgetProjects(): List<Project> = widgetProjectsRepository.loadWidgetProjects()
}
