/*
 * Retrofit endpoint that POSTs with no body and discards the response.
 */
package ru.lorveren.moretv.new_offer.data.api

import retrofit2.http.POST

interface NewOfferApi {
    @POST("app/Account/SaveFamiliarization")
    suspend fun saveFamiliarization()
}
