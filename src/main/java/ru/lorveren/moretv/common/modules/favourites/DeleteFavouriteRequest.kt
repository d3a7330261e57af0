/*
 * Removes a project from the user's favourites. The timezone, device and subscription strings
 * default to values from the DefaultInfoProvider in the global Kodein container, resolved when the
 * object is built. execute passes them with the id to the inherited deleteWithParams. The reply is
 * read as Unit through moreDataPath.
 */
package ru.lorveren.moretv.common.modules.favourites

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.conf.global
import org.kodein.di.direct

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.analytics.argus.DefaultInfoProvider
import ru.lorveren.moretv.common.modules.requests.GenericFavouritesRequest
import ru.lorveren.moretv.common.modules.subscription.network.models.Unit_Kodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

/**
 * Each omitted default runs its own container lookup, so building this with only externalId
 * resolves DefaultInfoProvider three times; callers can pass explicit strings to skip that.
 */
class DeleteFavouriteRequest(
    val externalId: Int,
    val timezone: String = Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<DefaultInfoProvider>() {}), null).timeZone,
    val device: String = Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<DefaultInfoProvider>() {}), null).device,
    val subscribe: String = Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<DefaultInfoProvider>() {}), null).subscription

) : GenericFavouritesRequest<Unit>(path = "/gondwana/v1", mapper = Unit_Kodable, version = ApiVersion.V1) {
        // The reply body is located through moreDataPath before Unit_Kodable maps it.
        override val jsonPath: KodablePath get() = moreDataPath
        // Suspends until the call finishes and returns nothing on success.
        suspend fun execute() {
            // An empty sub-path keeps the base "/gondwana/v1", and "type" is always "project";
            // getOrThrow makes a failed call surface as an exception to the caller.
            deleteWithParams("", mapOf("type" to "project", "externalId" to externalId, "device" to device, "subscribe" to subscribe, "timezone" to timezone)).getOrThrow()

        }
}
