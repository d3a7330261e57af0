/*
 * Retrofit endpoint that deletes the current user's account; callers look only at the HTTP status
 * code.
 */
package ru.lorveren.moretv.remove_account.data.remote

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.DELETE

interface RemoveAccountApi {
    @DELETE("app/Account/Me")
    suspend fun removeAccount(): Response<Unit>
}
