/*
 * Callback that writes video_type through StringKodable as a string value into a JsonWriter.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

/**
 * Writes the video_type property value, or null when absent.
 */
class VideoTypeProperty(private val parameters: HorusEventParameters) : (JsonWriter) -> Unit {
  /**
   * The field is read on each call, so later values of video_type are what get written.
   */
  override fun invoke(writer: JsonWriter) {
    StringKodable.writeValueOrNull(writer, parameters.video_type)
  }
}
