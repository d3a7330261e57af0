/*
 * Declares the data source the onboarding screens use to load project cards and record likes on a
 * project.
 */
package ru.lorveren.moretv.onboarding.domain

import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.ProjectCard

interface OnBoardingRepository {

    suspend fun getProjects(): List<ProjectCard>

    suspend fun addLike(impressionType: ImpressionsType, projectId: Int)
}
