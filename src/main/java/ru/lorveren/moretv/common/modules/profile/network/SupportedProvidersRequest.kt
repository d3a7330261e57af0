/*
 * Defines the V1 "Auth/Providers" request, decoding ProviderData with ProviderDataKodable from the
 * node at moreDataPath instead of the response root.
 */
package ru.lorveren.moretv.common.modules.profile.network

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class SupportedProvidersRequest : GenericRequest<ProviderData>("Auth/Providers", ProviderDataKodable, version = ApiVersion.V1) {
    override val jsonPath: KodablePath = moreDataPath
}
