/*
 * Holds the project type, filter category and selection callback for the filter-choice screen, and
 * builds that screen's fragment through seed.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.current_filter

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.common.models.FiltersResponse
import ru.lorveren.moretv.common.models.Project

class CurrentFilerBone(
    val type: Project.ProjectType,
    val categoryType: FiltersResponse.FilterType,
    val filterSelectedCallback: () -> Unit
) : Phalanx() {

    override val seed: () -> CurrentFilterFragment = {
        CurrentFilterFragment()
    }
}
