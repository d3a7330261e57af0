/*
 * Declares the Retrofit endpoint that fetches one digest's emoji projects inside the shared
 * response envelope.
 */
package ru.lorveren.moretv.emoji.data.remote

import retrofit2.http.GET
import retrofit2.http.Path
import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.emoji.data.remote.response.EmojiProjectsResponse

interface EmojiApiInterface {

    /**
     * The digest id fills the path, so 7 requests v4/app/DigestProjects/7.
     */
    @GET("v4/app/DigestProjects/{digestId}")
    suspend fun getFilteredProjects(@Path("digestId") digestId: Int): DataResponse<EmojiProjectsResponse>
}
