/*
 * Writes the module of the held HorusEventParameters as a JSON string through StringKodable.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.writeValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

internal class HorusEventParametersWriteValueModule(private val parameters: HorusEventParameters) :  Function1<JsonWriter, Unit> {
    override fun invoke(writer: JsonWriter) {
     	// A null module is written as JSON null, and the field is read on each invoke.
     	StringKodable.writeValueOrNull(writer, parameters.module)
    }
}
