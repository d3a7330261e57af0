/*
 * Delegates list storage and loading to WidgetProjectsRepository and adds random selection on top.
 * getRandomProject reads the repository's current StateFlow value and loads from the repository
 * when that snapshot is empty. It then filters and picks, and it does not itself write the loaded
 * list back anywhere.
 */
package ru.lorveren.moretv.im_lucky.domain.usecase

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.im_lucky.domain.repository.WidgetProjectsRepository
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

class GetProjectsWidgetUseCaseImpl(
    private val repository: WidgetProjectsRepository
) : GetProjectsWidgetUseCase{

    /**
     * Passes the repository's flow through, so observers see the repository's updates directly.
     */
    override val listProject: StateFlow<List<Project>>
        get() = repository.listProjects
    override suspend fun getRandomProject(currentProjectId: Int?): Project {
        var listProject: List<Project> = repository.listProjects.value

        Log.d(
            "OLOLO",
            """
            listSize getRandomProject = ${listProject.size}
        """.trimIndent()
        )
        // The load runs on Dispatchers.IO, and its result replaces only this call's local
        // snapshot.
        if (listProject.isEmpty()){
            withContext(Dispatchers.IO){
                listProject = loadWidgetProjects()
            }

        }

        // A null id keeps every project; otherwise the current one is dropped, e.g. ids [1,2,3]
        // with current 2 leave [1,3]. random() throws NoSuchElementException if nothing remains.
        val randomProject = listProject
            .filter { currentProjectId == null || it.id != currentProjectId }
            .random()

        Log.d(
            "OLOLO",
            """
                random project = $randomProject
            """.trimIndent()
        )
        return randomProject

    }

    override suspend fun loadWidgetProjects(): List<Project> {
        return repository.loadWidgetProjects()
    }

    /**
     * Checks only the cached value and never triggers a load.
     */
    override fun isEmptyProjects(): Boolean = repository.listProjects.value.isEmpty()
}
