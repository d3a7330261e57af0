/*
 * Reads an ApiError from a JSON object by iterating its keys. Values for message, code and
 * httpCode are read as nullable, and any other key is skipped.
 */
package ru.lorveren.moretv.common.services.networkservice.api.error

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object ApiErrorKodable: IKodable<ApiError> {
    override fun readValue(reader: JsonReader): ApiError {
        var message: String? = null
        var code: String? = null
        var httpCode: Int? = null

        reader.iterateObject {
            when (it) {
                "message" -> message = StringKodable.readValueOrNull(reader)
                "code" -> code = StringKodable.readValueOrNull(reader)
                "httpCode" -> httpCode = IntKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Missing keys reach the constructor as explicit nulls, so the empty-string defaults there
        // never apply.
        return ApiError(message, code, httpCode)
    }
}
