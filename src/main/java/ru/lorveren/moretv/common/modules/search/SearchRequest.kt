package ru.lorveren.moretv.common.modules.search

import kotlin.coroutines.cancellation.CancellationException
import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.models.ProjectCardKodable
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class SearchRequest : GenericRequest<ProjectCard>(
    "/Suggest",
    mapper = ProjectCardKodable,
    version = ApiVersion.V3
) {
    override val jsonPath: KodablePath = moreDataPath

    /**
     * Throws only on cancellation: any other exception or failed result becomes an empty list, so callers cannot tell
     * "no matches" from an error.
     */
    suspend fun search(queryString: String): List<ProjectCard> {
        return try {
            // The search text is sent as the "q" query parameter.
            val query = mapOf("q" to queryString)

            list(query).getOrDefault(listOf())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            listOf()
        }
    }
}
