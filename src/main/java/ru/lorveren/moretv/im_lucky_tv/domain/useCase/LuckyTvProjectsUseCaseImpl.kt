/*
 * Thin use-case layer over the repository. getRandomProject reads the repository's current list,
 * loads widget projects on the IO dispatcher if that list is empty, and picks a random entry other
 * than the current one. The other members pass straight through to the repository.
 */
package ru.lorveren.moretv.im_lucky_tv.domain.useCase

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.im_lucky_tv.domain.repository.LuckyTvProjectsRepository
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project

class LuckyTvProjectsUseCaseImpl(
    private val repository: LuckyTvProjectsRepository
) : LuckyTvProjectsUseCase {

    override suspend fun getRandomProject(currentProjectId: Int?): Project {
        // Reads the StateFlow's current value, which does not suspend.
        var list = repository.listProjects.value
        if (list.isEmpty()) {
            list = withContext(Dispatchers.IO) { loadWidgetProjects() }
        }
        // Picks any project other than the one currently shown
        val randomProject = list.filter { currentProjectId == null || it.id != currentProjectId }.random()
        Log.d("LuckyTv",  """
                random project = $randomProject
            """.trimIndent())
        return randomProject
    }

    override suspend fun loadWidgetProjects(): List<Project> = repository.loadWidgetProjects()
    override fun isEmptyProjects(): Boolean {
        return repository.listProjects.value.isEmpty()
    }

    override val listProject: StateFlow<List<Project>>
        get() = repository.listProjects

}
