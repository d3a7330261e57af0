/*
 * Searches by query through the upuaut base at its default V4, decoding a SearchResult and sending
 * only a Unit body.
 */
package ru.lorveren.moretv.common.modules.search

import ru.lorveren.moretv.common.models.SearchResult
import ru.lorveren.moretv.common.models.SearchResultKodable
import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable

class SearchWithPersonsRequest : UpuautVersionedRequest<SearchResult, Unit>(
    "suggest"
) {
    override val decodable = SearchResultKodable
    override val encodable = Unit_Kodable

    suspend fun search(queryString: String): SearchResult? {
        val query = mapOf("q" to queryString)

        // A failed result becomes null, but nothing here catches exceptions, so any exception from
        // read reaches the caller.
        return read(parameters = query).getOrNull()
    }
}
