/*
 * A Retrofit service that sends a User as the body of a PATCH to the current account path and
 * returns only the HTTP response, with no body.
 */
package ru.lorveren.moretv.core.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH
import ru.lorveren.moretv.user_api.User

interface UserSaveMailInterface {
    @PATCH("/nessie/accounts/me")
    suspend fun updateEmail(@Body user: User): Response<Unit>
}
