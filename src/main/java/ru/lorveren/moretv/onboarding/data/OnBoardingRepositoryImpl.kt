/*
 * Reads the onboarding project choices from the API as ProjectCard models, and posts one like
 * impression per addLike call through the same API.
 */
package ru.lorveren.moretv.onboarding.data

import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.onboarding.data.remote.OnBoardingApiInterface
import ru.lorveren.moretv.onboarding.data.remote.request.AddLikeImpressions
import ru.lorveren.moretv.onboarding.data.remote.request.AddLikeRequest
import ru.lorveren.moretv.onboarding.data.remote.response.toProjectCard
import ru.lorveren.moretv.onboarding.domain.OnBoardingRepository

class OnBoardingRepositoryImpl(
    private val api: OnBoardingApiInterface
) : OnBoardingRepository {

    override suspend fun getProjects(): List<ProjectCard> {
        val projects = api.getChooseProjects()
        // A null data or item list gives an empty result instead of an error, and each item is
        // mapped through toProjectCard.
        return projects.data?.items.orEmpty().map { toProjectCard(it) }
    }

    override suspend fun addLike(impressionType: ImpressionsType, projectId: Int) {
        // Device is passed as android positionally, so only timezone and subscription fall back to
        // the AddLikeImpressions defaults.
        val impressions = listOf(AddLikeImpressions("project", projectId, impressionType.text, "android"))

        api.addLikeRequest(AddLikeRequest(impressions))
    }

}
