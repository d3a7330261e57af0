/*
 * Builds the V1 authentication call: the credential picks the path under /Auth/ and is itself
 * encoded as the request body, and the reply is decoded into a LoginToken.
 */
package ru.lorveren.moretv.common.modules.profile.network

import pro.horovodovodo4ka.kodable.core.IKodable

import ru.lorveren.moretv.common.modules.profile.models.LoginToken
import ru.lorveren.moretv.common.modules.profile.models.LoginTokenKodable
import ru.lorveren.moretv.common.modules.requests.VersionedRequest
import ru.lorveren.moretv.common.services.authService.AuthCredential
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class AuthRequest<T: AuthCredential<T>>(
    val credential: T,
    val deviceId: String?
) : VersionedRequest<LoginToken, T>(
    path =
    "/Auth/" + credential.path,
    customHeaders = deviceId?.let { mapOf("Previous-Auth" to it) },
    version = ApiVersion.V1
) {


    override val decodable: IKodable<LoginToken> = LoginTokenKodable


    override val encodable: IKodable<T> = credential.kodable()




    override val jsonPath = moreDataPath

    // Returns the token, throwing if the call failed.
    suspend fun execute() = process(credential).getOrThrow()

}
