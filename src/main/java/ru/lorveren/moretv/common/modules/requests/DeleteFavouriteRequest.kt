/*
 * Sends a delete call that removes one favourite of type project, identified by externalId,
 * through GenericFavouritesRequest with the Unit_Kodable mapper and API version V1. The device,
 * subscription and timezone come from the global Kodein DefaultInfoProvider unless the caller
 * passes them.
 */
package ru.lorveren.moretv.common.modules.requests

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.analytics.argus.DefaultInfoProvider
import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

/**
 * The defaults are read from the global Kodein container when the object is built, so a
 * DefaultInfoProvider binding must exist by then unless all three values are passed.
 */
class DeleteFavouriteRequest(val externalId: Int,
                             val timezone: String = Kodein.global.direct.instance<DefaultInfoProvider>().timeZone,
                             val device: String = Kodein.global.direct.instance<DefaultInfoProvider>().device,
                             val subscribe: String = Kodein.global.direct.instance<DefaultInfoProvider>().subscription
) : GenericFavouritesRequest<Unit>(
        path = "/gondwana/v1",
        mapper = Unit_Kodable,
        version = ApiVersion.V1){

    suspend fun execute() {
        val params = mapOf(
                "type" to "project",
                "externalId" to externalId,
                "device" to device,
                "subscribe" to subscribe,
                "timezone" to timezone
        )
        // The empty sub-path keeps the request on the base path, and getOrThrow turns the result
        // into either a normal return or an exception from this suspend call.
        deleteWithParams("", params).getOrThrow()
    }

    override val jsonPath: KodablePath get() = moreDataPath

}
