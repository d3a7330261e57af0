/*
 * Declares a suspending lookup that returns a project's cast as lists keyed by string, or null.
 */
package ru.lorveren.moretv.cast.domain

import ru.lorveren.moretv.cast.domain.model.CastPerson

interface CastRepository {

    suspend fun getProjectCast(projectId: Int): Map<String, List<CastPerson>>?
}
