/*
 * Fetches a User from "/Account" on API V3, the same path RegistrationRequest uses with V1,
 * decoding it with UserKodable from the node at moreDataPath.
 */
package ru.lorveren.moretv.common.modules.profile.network

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.user_api.User
import ru.lorveren.moretv.user_api.UserKodable

class UserRequest : GenericRequest<User>("/Account", UserKodable, version = ApiVersion.V3) {

    override val jsonPath: KodablePath = moreDataPath
}
