/*
 * Fetches a URL's body as text with a suspending GET through its own Fuel manager, which uses
 * TLSSocketFactory. runCatching catches any exception the request throws and asApiResult converts
 * it, so callers inspect the Result instead of catching errors.
 */
package ru.lorveren.moretv.common.models

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.coroutines.awaitString
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.services.networkservice.api.TLSSocketFactory
import ru.lorveren.moretv.common.services.networkservice.api.asApiResult

class HubTrackConfigRepository {

    private val fuelManager = FuelManager().apply {
        socketFactory = TLSSocketFactory()
    }

    suspend fun fetchFor(sirenaUrl: String): Result<String> = runCatching {
        fuelManager.get(sirenaUrl)
            .awaitString()
    }.asApiResult()
}
