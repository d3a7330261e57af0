/*
 * Callback that the project adapter invokes after each tap has toggled a card's like state.
 */
package ru.lorveren.moretv.onboarding.ui.adapter

import ru.lorveren.moretv.common.models.ProjectCard

internal interface ChooseProjectsListener {
    /** Клик по карточке */
    fun onProjectCardClick(data: ProjectCard)
}
