/*
 * Holds the arguments for a project compilation screen and builds its fragment on request, while
 * also owning the ViewModels created for that screen.
 */
package ru.lorveren.moretv.modules.compilation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.modules.compilation.models.ProjectsDataType

class NewProjectsCompilationBone(
    val collectionId: Int? = null,
    val type: ProjectsDataType,
    val title: String? = null,
    val listProjects: List<ProjectCard>? = null,
) : Phalanx(), ViewModelStoreOwner {
    override val seed: () -> NewProjectsCompilationFragment = { NewProjectsCompilationFragment() }
    /**
     * The fragment passes this bone as the ViewModel store owner, so the screen's ViewModel is
     * tied to this bone rather than to the fragment.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()
}
