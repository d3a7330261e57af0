/*
 * Request to the /events path on a given client, whose body is a JSON array of events with each
 * element written by the event encoder.
 */
package ru.lorveren.moretv.common.analytics.argus

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader

import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.ApiRequest

class ArgusEventSendRequest<E: ArgusEvent<*>>(encoder: IKodable<E>, client: ApiClient) : ApiRequest<Unit, List<E>>("/events", apiClient = client)  {
    override val encodable: IKodable<List<E>> = encoder.list

    /**
     * The response body is read and discarded, so a result carries only Unit.
     */
    override val decodable: IKodable<Unit>
        get() = object : IKodable<Unit> {
            override fun readValue(reader: JsonReader) {}
        }
}
