/*
 * Converts TrackView.BeholderView to and from a JSON object with snake_case keys, using the
 * kodable library's reader and writer. Reading stores each known key in a nullable local, skips
 * unknown keys, and then requires all seven fields before it builds the view. Writing emits the
 * seven fields in a fixed order, and DateKodable handles the date in both directions.
 */
package ru.lorveren.moretv.common.modules.player.progress

import java.util.Date

import kotlin.sequences.sequenceOf

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

import ru.lorveren.moretv.common.services.networkservice.api.DateKodable

@kotlin.Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "USELESS_CAST", "UseExpressionBody", "RemoveExplicitTypeArguments")
public object TrackViewBeholderViewKodable : IKodable<TrackView.BeholderView> {
  /**
   * Key order in the input does not matter, and a repeated key keeps its last value.
   */
  public override fun readValue(reader: JsonReader): TrackView.BeholderView {
    // Every field starts as null, so a key the JSON lacks can be detected after the loop.
    var userId: Int? = null
    var trackId: String? = null
    var projectId: Int? = null
    var season: Int? = null
    var stopTime: Int? = null
    var totalTime: Int? = null
    var datetime: Date? = null
    reader.iterateObject {
      // Unrecognized keys are skipped so that the reader moves past their values and stays on the
      // next key.
      when(it) {
        "project_id" -> projectId = IntKodable.readValueOrNull(reader = reader)
        "season" -> season = IntKodable.readValueOrNull(reader = reader)
        "total_time" -> totalTime = IntKodable.readValueOrNull(reader = reader)
        "user_id" -> userId = IntKodable.readValueOrNull(reader = reader)
        "track_id" -> trackId = StringKodable.readValueOrNull(reader = reader)
        "stop_time" -> stopTime = IntKodable.readValueOrNull(reader = reader)
        "datetime" -> datetime = DateKodable.readValueOrNull(reader = reader)
        else -> reader.skipValue()
      }
    }
    // These checks come before the non-null assertions below. They pass the property name and
    // owning class for each field that is still null after the loop, whether the key was absent or
    // its value was read as null.
    userId.propertyAssert("userId", "ru.lorveren.moretv.common.modules.player.progress.TrackView.BeholderView")
    trackId.propertyAssert("trackId", "ru.lorveren.moretv.common.modules.player.progress.TrackView.BeholderView")
    projectId.propertyAssert("projectId", "ru.lorveren.moretv.common.modules.player.progress.TrackView.BeholderView")
    season.propertyAssert("season", "ru.lorveren.moretv.common.modules.player.progress.TrackView.BeholderView")
    stopTime.propertyAssert("stopTime", "ru.lorveren.moretv.common.modules.player.progress.TrackView.BeholderView")
    totalTime.propertyAssert("totalTime", "ru.lorveren.moretv.common.modules.player.progress.TrackView.BeholderView")
    datetime.propertyAssert("datetime", "ru.lorveren.moretv.common.modules.player.progress.TrackView.BeholderView")
    // The !! assertions depend on the checks above having run first.
    return TrackView.BeholderView(userId = userId!!, trackId = trackId!!, projectId = projectId!!, season =
        season!!, stopTime = stopTime!!, totalTime = totalTime!!, datetime = datetime!!)
  }

  public override fun writeValue(writer: JsonWriter, instance: TrackView.BeholderView) {
    // Properties are written in the order user_id, track_id, project_id, season, stop_time,
    // total_time, datetime. Each objectProperty pairs a key with a lambda that writes its value on
    // the same writer.
    writer.iterateObject(sequenceOf<JsonWriter.() -> Unit>(objectProperty("user_id", instance.userId) {
        IntKodable.writeValue(this, instance.userId)
    }, objectProperty("track_id", instance.trackId) {
        StringKodable.writeValue(this, instance.trackId)
    }, objectProperty("project_id", instance.projectId) {
        IntKodable.writeValue(this, instance.projectId)
    }, objectProperty("season", instance.season) {
        IntKodable.writeValue(this, instance.season)
    }, objectProperty("stop_time", instance.stopTime) {
        IntKodable.writeValue(this, instance.stopTime)
    }, objectProperty("total_time", instance.totalTime) {
        IntKodable.writeValue(this, instance.totalTime)
    }, objectProperty("datetime", instance.datetime) {
        DateKodable.writeValue(this, instance.datetime)
    }))
  }
}
