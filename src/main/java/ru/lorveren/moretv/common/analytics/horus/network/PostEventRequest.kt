/*
 * Sends a batch of Horus events to v1/events, encoding the body with PostEventRequestModelKodable.
 * The response has type Unit.
 */
package ru.lorveren.moretv.common.analytics.horus.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.ApiRequest

/**
 * Like ConfigRequest, it takes the HorusServiceTag client from the global Kodein container unless
 * one is passed in.
 */
class PostEventRequest(apiClient: ApiClient = Kodein.global.direct.instance(tag = HorusServiceTag)) :
    ApiRequest<Unit, PostEventRequestModel>("$horusVersion/events", apiClient = apiClient) {

    // The response body is ignored
    override val decodable: IKodable<Unit> = object : IKodable<Unit> {
        override fun readValue(reader: JsonReader) {
        }
    }

    override val encodable: IKodable<PostEventRequestModel> = PostEventRequestModelKodable

}
