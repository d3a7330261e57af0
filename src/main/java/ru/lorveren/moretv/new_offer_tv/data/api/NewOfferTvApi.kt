/*
 * Declares one Retrofit POST call with no body and no returned value.
 */
package ru.lorveren.moretv.new_offer_tv.data.api

import retrofit2.http.POST

interface NewOfferTvApi {

    @POST("app/Account/SaveFamiliarization")
    suspend fun saveFamiliarization()
}
