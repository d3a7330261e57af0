/*
 * Writes the bitrate of the held HorusEventParameters as a JSON integer through IntKodable.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal class HorusEventParametersWriteValueBitrate(private val parameters: HorusEventParameters) :  Function1<JsonWriter, Unit> {
    override fun invoke(writer: JsonWriter) {
     	// A null bitrate is written as JSON null, and the field is read on each invoke.
     	IntKodable.writeValueOrNull(writer, parameters.bitrate)
    }
}
