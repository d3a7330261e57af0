/*
 * Base for filter requests that only decode a response; subclasses supply a path and the codec for
 * the result type.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.IKodable

import ru.lorveren.moretv.common.services.networkservice.api.ApiRequest

open class AbstractFilterRequest<T>(path: String, mapper: IKodable<T>) :
    ApiRequest<T, Any>(
        path
    ) {

    override val decodable: IKodable<T> = mapper

    /**
     * Reading this throws, so no body can be encoded through these requests.
     */
    override val encodable: IKodable<Any>
        get() = throw Exception("Not implemented")
}
