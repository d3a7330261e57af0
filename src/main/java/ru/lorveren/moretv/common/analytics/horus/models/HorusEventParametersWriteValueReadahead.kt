/*
 * Writes the readahead of the held HorusEventParameters as a JSON number through FloatKodable.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.FloatKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal class HorusEventParametersWriteValueReadahead(private val parameters: HorusEventParameters) :  Function1<JsonWriter, Unit> {
    override fun invoke(writer: JsonWriter) {
     	// A null readahead is written as JSON null, and the field is read on each invoke.
     	FloatKodable.writeValueOrNull(writer, parameters.readahead)
    }
}
