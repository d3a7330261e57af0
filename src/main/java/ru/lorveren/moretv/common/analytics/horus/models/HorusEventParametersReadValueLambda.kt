/*
 * Reads one JSON object of Horus event parameters key by key. The reader calls this object once
 * for each key, and each value is read with the Kodable reader that matches its type. The value is
 * then stored into that field's Ref.ObjectRef holder. The holders are mutable cells shared with
 * whoever created them, so that code sees every value once the object has been read. Lists such as
 * drm_supported and hacks_detected are read with the list form of StringKodable, which gives a
 * list of nullable strings.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import kotlin.jvm.internal.Ref
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.FloatKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.LongKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader

/**
 * Each constructor parameter except reader is an output cell for one parameter. A field whose key
 * never appears in the JSON keeps whatever value its holder was given by its creator. The same
 * instance is called again for every key, so it must be used for only one object at a time.
 */
internal class HorusEventParametersReadValueLambda(private val module: Ref.ObjectRef<String?>, private val reader: JsonReader, private val debugInfo: Ref.ObjectRef<String?>, private val nessieId: Ref.ObjectRef<Int?>, private val streamingSessionId: Ref.ObjectRef<String?>, private val trackId: Ref.ObjectRef<String?>, private val videoType: Ref.ObjectRef<String?>, private val videoPosition: Ref.ObjectRef<Long?>, private val viewportWidth: Ref.ObjectRef<Int?>, private val viewportHeight: Ref.ObjectRef<Int?>, private val fullscreen: Ref.ObjectRef<String?>, private val volume: Ref.ObjectRef<Int?>, private val streamChosen: Ref.ObjectRef<String?>, private val drm: Ref.ObjectRef<String?>, private val drmSupported: Ref.ObjectRef<List<String?>?>, private val bitrate: Ref.ObjectRef<Int?>, private val bandwidth: Ref.ObjectRef<Int?>, private val readahead: Ref.ObjectRef<Float?>, private val droppedFrames: Ref.ObjectRef<Int?>, private val shownFrames: Ref.ObjectRef<Int?>, private val videoFormat: Ref.ObjectRef<String?>, private val audioFormat: Ref.ObjectRef<String?>, private val streamHostname: Ref.ObjectRef<String?>, private val networkType: Ref.ObjectRef<String?>, private val appName: Ref.ObjectRef<String?>, private val playerVersion: Ref.ObjectRef<String?>, private val deviceType: Ref.ObjectRef<String?>, private val deviceOs: Ref.ObjectRef<String?>, private val deviceModel: Ref.ObjectRef<String?>, private val deviceTimezone: Ref.ObjectRef<String?>, private val deviceTimestamp: Ref.ObjectRef<Long?>, private val deviceId: Ref.ObjectRef<String?>, private val hacksDetected: Ref.ObjectRef<List<String?>?>, private val videosessionId: Ref.ObjectRef<String?>, private val eventNum: Ref.ObjectRef<Int?>, private val videoBusinessModel: Ref.ObjectRef<String?>, private val userSubscription: Ref.ObjectRef<String?>, private val appmDeviceId: Ref.ObjectRef<String?>, private val visitorId: Ref.ObjectRef<String?>) :  Function2<JsonReader, String, Unit> {
    // Values are always read from the captured reader; unknown keys are skipped.
    override fun invoke(objectReader: JsonReader, key: String) {
        // Keys are matched exactly and case-sensitively against snake_case names, and each branch
        // consumes exactly one value. A key that appears twice overwrites the earlier value, so
        // the last occurrence wins. readValueOrNull stores null for a JSON null instead of
        // failing. For example, {"volume": 80, "extra": [1, 2]} sets volume to 80. The else branch
        // then skips the whole array, which keeps the reader aligned for the next key. Without
        // skipValue, the next key read would start inside the unread value.
        when (key) {
            "module" -> module.element = StringKodable.readValueOrNull(reader)
            "debug_info" -> debugInfo.element = StringKodable.readValueOrNull(reader)
            "nessie_id" -> nessieId.element = IntKodable.readValueOrNull(reader)
            "streaming_session_id" -> streamingSessionId.element = StringKodable.readValueOrNull(reader)
            "track_id" -> trackId.element = StringKodable.readValueOrNull(reader)
            "video_type" -> videoType.element = StringKodable.readValueOrNull(reader)
            "video_position" -> videoPosition.element = LongKodable.readValueOrNull(reader)
            "viewport_width" -> viewportWidth.element = IntKodable.readValueOrNull(reader)
            "viewport_height" -> viewportHeight.element = IntKodable.readValueOrNull(reader)
            "fullscreen" -> fullscreen.element = StringKodable.readValueOrNull(reader)
            "volume" -> volume.element = IntKodable.readValueOrNull(reader)
            "stream_chosen" -> streamChosen.element = StringKodable.readValueOrNull(reader)
            "drm" -> drm.element = StringKodable.readValueOrNull(reader)
            "drm_supported" -> drmSupported.element = StringKodable.list.readValueOrNull(reader)
            "bitrate" -> bitrate.element = IntKodable.readValueOrNull(reader)
            "bandwidth" -> bandwidth.element = IntKodable.readValueOrNull(reader)
            "readahead" -> readahead.element = FloatKodable.readValueOrNull(reader)
            "dropped_frames" -> droppedFrames.element = IntKodable.readValueOrNull(reader)
            "shown_frames" -> shownFrames.element = IntKodable.readValueOrNull(reader)
            "video_format" -> videoFormat.element = StringKodable.readValueOrNull(reader)
            "audio_format" -> audioFormat.element = StringKodable.readValueOrNull(reader)
            "stream_hostname" -> streamHostname.element = StringKodable.readValueOrNull(reader)
            "network_type" -> networkType.element = StringKodable.readValueOrNull(reader)
            "app_name" -> appName.element = StringKodable.readValueOrNull(reader)
            "player_version" -> playerVersion.element = StringKodable.readValueOrNull(reader)
            "device_type" -> deviceType.element = StringKodable.readValueOrNull(reader)
            "device_os" -> deviceOs.element = StringKodable.readValueOrNull(reader)
            "device_model" -> deviceModel.element = StringKodable.readValueOrNull(reader)
            "device_timezone" -> deviceTimezone.element = StringKodable.readValueOrNull(reader)
            "device_timestamp" -> deviceTimestamp.element = LongKodable.readValueOrNull(reader)
            "device_id" -> deviceId.element = StringKodable.readValueOrNull(reader)
            "hacks_detected" -> hacksDetected.element = StringKodable.list.readValueOrNull(reader)
            "videosession_id" -> videosessionId.element = StringKodable.readValueOrNull(reader)
            "event_num" -> eventNum.element = IntKodable.readValueOrNull(reader)
            "video_business_model" -> videoBusinessModel.element = StringKodable.readValueOrNull(reader)
            "user_subscription" -> userSubscription.element = StringKodable.readValueOrNull(reader)
            "appm_device_id" -> appmDeviceId.element = StringKodable.readValueOrNull(reader)
            "visitor_id" -> visitorId.element = StringKodable.readValueOrNull(reader)
            else -> reader.skipValue()
        }
    }
}
