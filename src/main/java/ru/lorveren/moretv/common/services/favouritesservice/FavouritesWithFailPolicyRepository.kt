/*
 * Answers whether a project id is among the favourites. getOrThrow turns a failed read into an
 * exception for RequestRetryer to retry. The repository's default network retry policy also
 * applies.
 */
package ru.lorveren.moretv.common.services.favouritesservice

import ru.lorveren.moretv.common.modules.favourites.GetFavouritesRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.Repository
import ru.lorveren.moretv.common.services.channelservice.RequestRetryer
import ru.lorveren.moretv.common.services.networkservice.api.Result

class FavouritesWithFailPolicyRepository : AbstractRepository<Int, Boolean>(
	onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()
) {

	override suspend fun fetchFor(projectId: Int): Result<Boolean> {
		val data = RequestRetryer.default().tryRequest {
			GetFavouritesRequest("/gondwana/v1/favourites")
					.read().getOrThrow()
		}
		// Keeps only entries whose externalId equals projectId. For example, ids [3, 7] with
		// projectId 7 leave one entry, so the result is true.
		val list = if (data.isNotEmpty()) data.filter { it.externalId == projectId } else emptyList()

		return Result(list.isNotEmpty())
	}
}
