/*
 * Describes the featuring-list request. The app version goes into the query string, the response
 * is decoded with FeaturingKodable, and decoding starts at moreDataPath.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.common.services.repos.featuringrepository.Featuring
import ru.lorveren.moretv.common.services.repos.featuringrepository.FeaturingKodable

/**
 * appVersion is inserted without URL encoding, so "5.2" gives
 * "/v1/featuring-lists?device=ANDROID&version=5.2". The path and ApiVersion.V1 go to
 * VersionedRequest unchanged, and "apollon" replaces the default "app".
 */
class FeaturingRequest(appVersion: String) : GenericRequest<Featuring>(path = "/v1/featuring-lists?device=ANDROID&version=$appVersion", mapper = FeaturingKodable, version = ApiVersion.V1, applicationType = "apollon") {
    override val jsonPath: KodablePath = moreDataPath

}
