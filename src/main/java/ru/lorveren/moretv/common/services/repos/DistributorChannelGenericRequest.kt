/*
 * A typed GenericRequest for DistributorChannel models that lets the caller choose the JSON path
 * the response is read from.
 */
package ru.lorveren.moretv.common.services.repos

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.models.DistributorChannel
import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

/**
 * source is forwarded to the base request as applicationType.
 */
class DistributorChannelGenericRequest(
    path: String,
    modelClass: IKodable<DistributorChannel>,
    version: ApiVersion,
    source: String,
    override val jsonPath: KodablePath,
) : GenericRequest<DistributorChannel>(path, modelClass, version = version, applicationType = source)
