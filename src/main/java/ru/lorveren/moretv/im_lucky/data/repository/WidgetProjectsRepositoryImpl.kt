/*
 * Fetches the widget's projects, maps each DTO to a UI Project, then returns the list and also
 * publishes it through a StateFlow. Collectors of listProjects see an empty list until
 * loadWidgetProjects completes, and each later load replaces the previous value.
 */
package ru.lorveren.moretv.im_lucky.data.repository

import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.lorveren.moretv.im_lucky.data.dataSource.GetWidgetProjectsDataSource
import ru.lorveren.moretv.im_lucky.domain.repository.WidgetProjectsRepository
import ru.lorveren.moretv.project_module.project_api.data.mappers.project.ProjectMapper
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

class WidgetProjectsRepositoryImpl constructor(
    private val dataSource: GetWidgetProjectsDataSource,
    private val mapper: ProjectMapper,
) : WidgetProjectsRepository {

    /**
     * Only this class writes the state; outside code gets the read-only view below.
     */
    private val _listProjects: MutableStateFlow<List<Project>> = MutableStateFlow(listOf())
    override val listProjects: StateFlow<List<Project>> = _listProjects.asStateFlow()

    override suspend fun loadWidgetProjects(): List<Project> {
        val response = dataSource.invoke()
        val data = response.data
        val list = data?.items
        Log.d("OLOLO", """
            loadWidgetProjects , reponse size list = ${list?.size.toString()}
        """.trimIndent())
        // A null data or null items both give an empty list, so a response with null data
        // publishes [] and clears earlier results.
        val projects: List<Project> = list?.map { mapper.map(it) } ?: listOf()
        _listProjects.value = projects
        return projects
    }
}
