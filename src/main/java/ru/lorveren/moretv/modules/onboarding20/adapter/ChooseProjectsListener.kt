/*
 * Callback the adapter invokes with the card after each poster tap.
 */
package ru.lorveren.moretv.modules.onboarding20.adapter

import ru.lorveren.moretv.common.models.ProjectCard

interface ChooseProjectsListener {
    fun onProjectCardClick(data: ProjectCard)
}
