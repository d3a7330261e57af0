/*
 * Looks up Argus settings by key, decoding the value under data.value of the app/settings response
 * and moving the host to https before callers build a client from it.
 */
package ru.lorveren.moretv.common.analytics.argus

import android.net.Uri
import com.github.debop.kodatimes.KodaTimex
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.networkservice.api.ApiRequest
import ru.lorveren.moretv.common.services.networkservice.api.Result

class ArgusSettingsRepository : AbstractRepository<String, SettingsResponse>(ttl = KodaTimex.hours(0)) {

    override suspend fun fetchFor(key: String): Result<SettingsResponse> {
        return Request(key)
            .read()
            .map {
                // Upgrades plain http hosts to https and adds the scheme when it is missing
                SettingsResponse(
                    host = Uri.parse(it.host).scheme?.run { if (this == "http") it.host.replaceFirst("http", "https") else it.host }
                        ?: "https://${it.host}",
                    active = it.active
                )
            }
    }

    /**
     * The settings type becomes the last segment of the request path.
     */
    class Request(settingsType: String) :
        ApiRequest<SettingsResponse, Unit>(path = "app/settings/$settingsType") {

        override val encodable: IKodable<Unit>
            get() = throw Exception("not implemented")

        override val decodable: IKodable<SettingsResponse> = SettingsResponseKodable
        /**
         * Decoding starts at the value nested under data, not at the response root.
         */
        override val jsonPath: KodablePath
            get() = KodablePath(".data.value")
    }
}
