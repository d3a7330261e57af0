/*
 * Callback that writes streaming_session_id as a JSON string each time it is handed a JsonWriter.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

/**
 * Writes the streaming_session_id property value.
 */
class StreamingSessionIdProperty(private val parameters: HorusEventParameters) : (JsonWriter) -> Unit {
  /**
   * Plain writeValue is used here, with no null branch.
   */
  override fun invoke(writer: JsonWriter) =
      StringKodable.writeValue(writer, parameters.streaming_session_id)
}
