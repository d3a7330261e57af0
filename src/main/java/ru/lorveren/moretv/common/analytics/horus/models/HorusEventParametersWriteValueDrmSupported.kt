/*
 * Writes drm_supported from the held HorusEventParameters as a JSON array of strings.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal class HorusEventParametersWriteValueDrmSupported(private val parameters: HorusEventParameters) :  Function1<JsonWriter, Unit> {
    override fun invoke(writer: JsonWriter) {
     	// The list form of StringKodable writes each element in list order.
     	StringKodable.list.writeValue(writer, parameters.drm_supported)
    }
}
