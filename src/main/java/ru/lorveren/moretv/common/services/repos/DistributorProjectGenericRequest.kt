/*
 * A typed GenericRequest for DistributorProjectTrack models, with the JSON path for the response
 * chosen by the caller.
 */
package ru.lorveren.moretv.common.services.repos

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.models.DistributorProjectTrack
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

/**
 * Has the same shape as DistributorChannelGenericRequest, and source is forwarded to the base
 * request as applicationType.
 */
class DistributorProjectGenericRequest(
    path: String,
    modelClass: IKodable<DistributorProjectTrack>,
    version: ApiVersion,
    source: String,
    override val jsonPath: KodablePath,
) : GenericRequest<DistributorProjectTrack>(path, modelClass, version = version, applicationType = source)
