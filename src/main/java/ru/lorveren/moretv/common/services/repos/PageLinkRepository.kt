/*
 * Fetches a single page-link card for a widget, keyed by widget id. It builds a favourites-style
 * request against the widget's page-link endpoint and decodes one object from the response's data
 * path. Failures use the default network retry policy.
 */
package ru.lorveren.moretv.common.services.repos

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.models.PageLinkCard
import ru.lorveren.moretv.common.models.PageLinkCardKodable
import ru.lorveren.moretv.common.modules.requests.GenericFavouritesRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.Repository
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class PageLinkRepository : AbstractRepository<Int, PageLinkCard>(onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()) {

    override suspend fun fetchFor(key: Int): Result<PageLinkCard> {
        // The key is interpolated into the path, so key 42 requests
        // forseti/v1/widgets/42/page-link. read() decodes one card instead of a list.
        return object : GenericFavouritesRequest<PageLinkCard>(
                path = "forseti/v1/widgets/$key/page-link",
                mapper = PageLinkCardKodable,
                version = ApiVersion.V1
        ) {
            /**
             * Decodes from the data node of the response JSON.
             */
            override val jsonPath: KodablePath = moreDataPath
        }.read()
    }
}
