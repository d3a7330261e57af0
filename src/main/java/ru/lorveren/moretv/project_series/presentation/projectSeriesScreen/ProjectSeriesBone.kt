/*
 * Creates the series fragment once, hands it out through seed, and owns a ViewModelStore so view
 * models scoped here live as long as this object rather than the fragment.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import pro.horovodovodo4ka.bones.Phalanx

class ProjectSeriesBone(
    projectId: Int,
    projectTitle: String,
    val onTrackClick: (Int) -> Unit
) : Phalanx(), ViewModelStoreOwner {

    val fragment = ProjectSeriesFragment.newInstance(projectId, projectTitle)

    override val seed = { fragment }

    override val viewModelStore: ViewModelStore = ViewModelStore()
}
