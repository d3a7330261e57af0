/*
 * Retrofit service with one suspending GET that loads the launcher home-screen channel list as a
 * ChannelResponse.
 */
package ru.lorveren.moretv.channels.data.api

import retrofit2.http.GET
import ru.lorveren.moretv.channels.data.models.remote.ChannelResponse

interface ChannelApi {

    @GET(
        "launcher/android-tv/homescreen"
    )
    /**
     * Errors surface as exceptions thrown from this suspending call.
     */
    suspend fun getChannels(): ChannelResponse

    companion object {
        private const val SLUG_NAME_PROD = "homescreen"
        private const val SLUG_NAME_PRE_PROD = "samsung"
        private const val SLUG_NAME_STAGE = "smart-tv"
    }
}
