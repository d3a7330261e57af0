/*
 * Asks the V1 Account/CheckEmail endpoint whether an email is registered, sending it as the email
 * parameter and decoding the moreDataPath part of the reply into EmailExistData.
 */
package ru.lorveren.moretv.common.modules.profile.network

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class CheckEmailRequest(
    val email: String
) : GenericRequest<EmailExistData>(
    path = "Account/CheckEmail",
    mapper = EmailExistDataKodable,
    version = ApiVersion.V1
) {





    override val jsonPath = moreDataPath

    suspend fun execute() = read(parameters = mapOf("email" to email)).getOrThrow()


}
