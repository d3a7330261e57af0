/*
 * Retrofit interface whose suspend call sends a User body as a PATCH to the account endpoint and
 * returns a Response with no parsed body.
 */
package ru.lorveren.moretv.core.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH
import ru.lorveren.moretv.common.modules.profile.models.User

interface UserApiInterface {

    @PATCH("/nessie/accounts/me")
    suspend fun updateEmail(@Body user: User): Response<Unit>

}
