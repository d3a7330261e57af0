/*
 * Turns the network cast response into domain CastPerson lists under the same map keys.
 */
package ru.lorveren.moretv.cast.data.repository

import ru.lorveren.moretv.cast.data.api.CastApi
import ru.lorveren.moretv.cast.domain.CastRepository
import ru.lorveren.moretv.cast.domain.model.CastPerson

class CastRepositoryImpl(
    private val api: CastApi
) : CastRepository {

    override suspend fun getProjectCast(projectId: Int): Map<String, List<CastPerson>>? {
        // Returns null when data or items is null; null strings become empty and a null personId
        // becomes 0, so a person with null name and personId maps to name "" and personId 0.
        return api.getProjectCast(projectId).data?.items?.mapValues { entry ->
            entry.value.map { person ->
                CastPerson(
                    gender = person.gender.orEmpty(),
                    name = person.name.orEmpty(),
                    personId = person.personId ?: 0,
                    photo = person.photo.orEmpty(),
                    role = person.role.orEmpty(),
                    url = person.url.orEmpty(),
                )
            }
        }
    }
}
