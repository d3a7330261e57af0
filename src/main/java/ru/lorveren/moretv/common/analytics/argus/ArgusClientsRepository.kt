/*
 * Turns a host string into an ApiClient built from it, with no request made;
 * JustSendArgusController passes the settings host here to get the client that posts events.
 */
package ru.lorveren.moretv.common.analytics.argus

import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.ApiClientImpl
import ru.lorveren.moretv.common.services.networkservice.api.Result

class ArgusClientsRepository: AbstractRepository<String, ApiClient>() {

    override suspend fun fetchFor(key: String): Result<ApiClient> {
        return Result(ApiClientImpl(key))
    }
}
