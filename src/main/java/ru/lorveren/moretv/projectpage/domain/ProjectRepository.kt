/*
 * Loads a project by id from the remote API, logs a debug line, and returns the unwrapped payload.
 */
package ru.lorveren.moretv.projectpage.domain

import android.util.Log
import ru.lorveren.moretv.projectpage.data.remote.ProjectPageApiInterface
import ru.lorveren.moretv.projectpage.domain.model.Project

class ProjectRepository(
    private val api: ProjectPageApiInterface
) {
    suspend fun getProject(projectId: Int): Project {
        // A null payload throws NullPointerException before anything is logged.
        val project: Project = api.getProject(projectId).data!!
        Log.d("TADIUS", "LOAD PROJECT INFO FROM NETWORK: ")
        return project
    }
}
