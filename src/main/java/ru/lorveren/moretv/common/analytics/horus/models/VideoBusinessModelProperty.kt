/*
 * Callback that writes video_business_model as a JSON string into the given JsonWriter.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

/**
 * Writes the video_business_model property value.
 */
class VideoBusinessModelProperty(private val parameters: HorusEventParameters) : (JsonWriter) -> Unit {
  /**
   * Plain writeValue is used, so there is no separate null path.
   */
  override fun invoke(writer: JsonWriter) =
      StringKodable.writeValue(writer, parameters.video_business_model)
}
