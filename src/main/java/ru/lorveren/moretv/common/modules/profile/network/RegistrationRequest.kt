/*
 * Builds the V1 "/Account" registration call, which sends a credential of any RegisterCredential
 * type and decodes a LoginToken. The credential is fixed at construction, so execute() only passes
 * it to process().
 */
package ru.lorveren.moretv.common.modules.profile.network

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.profile.models.LoginToken
import ru.lorveren.moretv.common.modules.profile.models.LoginTokenKodable
import ru.lorveren.moretv.common.modules.requests.VersionedRequest
import ru.lorveren.moretv.common.services.authService.RegisterCredential
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class RegistrationRequest<T : RegisterCredential<T>>(val credential: T, deviceId: String?) :
    VersionedRequest<LoginToken, T>(
        "/Account",
        version = ApiVersion.V1,
        customHeaders = deviceId?.let { mapOf("Previous-Auth" to it) }
    ) {

    override val decodable: IKodable<LoginToken> = LoginTokenKodable
    // The encoder comes from the credential itself, so each credential type decides its own JSON
    // shape.
    override val encodable: IKodable<T> = credential.kodable()
    // The token is read from the node at moreDataPath, not the response root.
    override val jsonPath: KodablePath = moreDataPath
    suspend fun execute(): Result<LoginToken> = process(credential)
}
