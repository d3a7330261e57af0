/*
 * Converts HorusEventParameters to and from JSON objects through the kodable IKodable interface.
 * readValue collects each known key into its own nullable local and then checks that twelve
 * required fields are present. It then builds the model with positional constructor arguments.
 * writeValue emits every property through objectProperty in the same order the reader lists its
 * keys, although reading does not depend on key order. The twelve fields checked with
 * propertyAssert are exactly the twelve that writeValue writes without a null check, so the two
 * directions agree on which fields are mandatory.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

/**
 * A singleton with no fields: each readValue or writeValue call works only on its own locals and
 * the instance it is given, so one object serves every caller.
 */
object HorusEventParametersKodable : IKodable<HorusEventParameters> {
    /**
     * Reads one JSON object in a single pass, filling locals as keys arrive in any order, then
     * validates and constructs the result; a key repeated in the input keeps the value read last.
     */
    override fun readValue(reader: JsonReader): HorusEventParameters {

        // Every local starts as null so a key that never appears can be told apart from one that
        // was read; optional fields reach the constructor as null, required ones are checked
        // first.
        var module: String? = null
        var debug_info: String? = null
        var nessie_id: Int? = null
        var streaming_session_id: String? = null
        var track_id: String? = null
        var video_type: String? = null
        // video_position and device_timestamp are the only fields read with readLong; the other
        // whole-number fields use readInt.
        var video_position: Long? = null
        var viewport_width: Int? = null
        var viewport_height: Int? = null
        var fullscreen: String? = null
        var volume: Int? = null
        var stream_chosen: String? = null
        var drm: String? = null
        // Both list fields get a fresh list each time their key is met, so a repeated
        // "drm_supported" key replaces the earlier list instead of appending to it.
        var drm_supported: List<String>? = null
        var bitrate: Int? = null
        var bandwidth: Int? = null
        // readahead is the only fractional field, read with readFloat and written back through
        // writeNumber.
        var readahead: Float? = null
        var dropped_frames: Int? = null
        var shown_frames: Int? = null
        var video_format: String? = null
        var audio_format: String? = null
        var stream_hostname: String? = null
        var network_type: String? = null
        var app_name: String? = null
        var player_version: String? = null
        var device_type: String? = null
        var device_os: String? = null
        var device_model: String? = null
        var device_timezone: String? = null
        var device_timestamp: Long? = null
        var device_id: String? = null
        // hacks_detected is optional while drm_supported is required. An absent "hacks_detected"
        // stays null, but "hacks_detected": [] yields an empty, non-null list.
        var hacks_detected: List<String>? = null
        var videosession_id: String? = null
        // event_num is the only required numeric field. It is read as Int and written with
        // writeNumber without a null check.
        var event_num: Int? = null
        var video_business_model: String? = null
        var user_subscription: String? = null
        var appm_device_id: String? = null
        var visitor_id: String? = null

        // iterateObject invokes the block once per key. Each branch must consume exactly that
        // key's value, which is why unknown keys go to skipValue. Without it, the reader would be
        // left on the unread value when the next key is expected.
        reader.iterateObject { property ->
            when (property) {
                "module" -> module = reader.readString()
                "debug_info" -> debug_info = reader.readString()
                "nessie_id" -> nessie_id = reader.readInt()
                "streaming_session_id" -> streaming_session_id = reader.readString()
                "track_id" -> track_id = reader.readString()
                "video_type" -> video_type = reader.readString()
                "video_position" -> video_position = reader.readLong()
                "viewport_width" -> viewport_width = reader.readInt()
                "viewport_height" -> viewport_height = reader.readInt()
                "fullscreen" -> fullscreen = reader.readString()
                "volume" -> volume = reader.readInt()
                "stream_chosen" -> stream_chosen = reader.readString()
                "drm" -> drm = reader.readString()
                "drm_supported" -> drm_supported = mutableListOf<String>().apply { reader.iterateArray { add(reader.readString()) } }
                "bitrate" -> bitrate = reader.readInt()
                "bandwidth" -> bandwidth = reader.readInt()
                "readahead" -> readahead = reader.readFloat()
                "dropped_frames" -> dropped_frames = reader.readInt()
                "shown_frames" -> shown_frames = reader.readInt()
                "video_format" -> video_format = reader.readString()
                "audio_format" -> audio_format = reader.readString()
                "stream_hostname" -> stream_hostname = reader.readString()
                "network_type" -> network_type = reader.readString()
                "app_name" -> app_name = reader.readString()
                "player_version" -> player_version = reader.readString()
                "device_type" -> device_type = reader.readString()
                "device_os" -> device_os = reader.readString()
                "device_model" -> device_model = reader.readString()
                "device_timezone" -> device_timezone = reader.readString()
                "device_timestamp" -> device_timestamp = reader.readLong()
                "device_id" -> device_id = reader.readString()
                "hacks_detected" -> hacks_detected = mutableListOf<String>().apply { reader.iterateArray { add(reader.readString()) } }
                "videosession_id" -> videosession_id = reader.readString()
                "event_num" -> event_num = reader.readInt()
                "video_business_model" -> video_business_model = reader.readString()
                "user_subscription" -> user_subscription = reader.readString()
                "appm_device_id" -> appm_device_id = reader.readString()
                "visitor_id" -> visitor_id = reader.readString()
                // keys the model doesn't know are ignored
                else -> reader.skipValue()
            }
        }

        // Twelve required fields are checked here, each reported with its property name and the
        // model's fully qualified class name. Presence is all that is checked: an empty string or
        // an empty "drm_supported" array passes. For example, an object lacking only "event_num"
        // passes the first nine checks and stops at the event_num check.
        propertyAssert(streaming_session_id, "streaming_session_id", "ru.lorveren.moretv.common.analytics.horus.models.HorusEventParameters")
        propertyAssert(drm_supported, "drm_supported", "ru.lorveren.moretv.common.analytics.horus.models.HorusEventParameters")
        propertyAssert(app_name, "app_name", "ru.lorveren.moretv.common.analytics.horus.models.HorusEventParameters")
        propertyAssert(player_version, "player_version", "ru.lorveren.moretv.common.analytics.horus.models.HorusEventParameters")
        propertyAssert(device_type, "device_type", "ru.lorveren.moretv.common.analytics.horus.models.HorusEventParameters")
        propertyAssert(device_model, "device_model", "ru.lorveren.moretv.common.analytics.horus.models.HorusEventParameters")
        propertyAssert(device_timezone, "device_timezone", "ru.lorveren.moretv.common.analytics.horus.models.HorusEventParameters")
        propertyAssert(device_id, "device_id", "ru.lorveren.moretv.common.analytics.horus.models.HorusEventParameters")
        propertyAssert(videosession_id, "videosession_id", "ru.lorveren.moretv.common.analytics.horus.models.HorusEventParameters")
        // event_num being required means any input without it fails, even when every descriptive
        // field is present.
        propertyAssert(event_num, "event_num", "ru.lorveren.moretv.common.analytics.horus.models.HorusEventParameters")
        propertyAssert(video_business_model, "video_business_model", "ru.lorveren.moretv.common.analytics.horus.models.HorusEventParameters")
        propertyAssert(user_subscription, "user_subscription", "ru.lorveren.moretv.common.analytics.horus.models.HorusEventParameters")

        // The arguments are positional and must follow the constructor's parameter order. The !!
        // calls sit exactly on the twelve fields asserted above, so a new required field needs
        // both a propertyAssert and a !! at its matching index.
        return HorusEventParameters(
                module,
                debug_info,
                nessie_id,
                streaming_session_id!!,
                track_id,
                video_type,
                video_position,
                viewport_width,
                viewport_height,
                fullscreen,
                volume,
                stream_chosen,
                drm,
                drm_supported!!,
                bitrate,
                bandwidth,
                readahead,
                dropped_frames,
                shown_frames,
                video_format,
                audio_format,
                stream_hostname,
                network_type,
                app_name!!,
                player_version!!,
                device_type!!,
                device_os,
                device_model!!,
                device_timezone!!,
                device_timestamp,
                device_id!!,
                hacks_detected,
                videosession_id!!,
                event_num!!,
                video_business_model!!,
                user_subscription!!,
                appm_device_id,
                visitor_id
        )
    }

    /**
     * Writes every field in a fixed order. Nullable fields use ?.let, so their write block does
     * nothing when the value is null, while the twelve required fields are written directly.
     * objectProperty also receives each raw value alongside its block. A list field is written as
     * an array element by element, so an empty hacks_detected list becomes [] and reads back as an
     * empty list rather than null.
     */
    override fun writeValue(writer: JsonWriter, instance: HorusEventParameters) {
        // The properties are handed over as one sequenceOf in declaration order. Reordering them
        // changes only the output key order, since readValue matches keys by name.
        writer.iterateObject(
                sequenceOf(
                        objectProperty("module", instance.module) { instance.module?.let { writeString(it) } },
                        objectProperty("debug_info", instance.debug_info) { instance.debug_info?.let { writeString(it) } },
                        objectProperty("nessie_id", instance.nessie_id) { instance.nessie_id?.let { writeNumber(it) } },
                        objectProperty("streaming_session_id", instance.streaming_session_id) { writeString(instance.streaming_session_id) },
                        objectProperty("track_id", instance.track_id) { instance.track_id?.let { writeString(it) } },
                        objectProperty("video_type", instance.video_type) { instance.video_type?.let { writeString(it) } },
                        objectProperty("video_position", instance.video_position) { instance.video_position?.let { writeNumber(it) } },
                        objectProperty("viewport_width", instance.viewport_width) { instance.viewport_width?.let { writeNumber(it) } },
                        objectProperty("viewport_height", instance.viewport_height) { instance.viewport_height?.let { writeNumber(it) } },
                        objectProperty("fullscreen", instance.fullscreen) { instance.fullscreen?.let { writeString(it) } },
                        objectProperty("volume", instance.volume) { instance.volume?.let { writeNumber(it) } },
                        objectProperty("stream_chosen", instance.stream_chosen) { instance.stream_chosen?.let { writeString(it) } },
                        objectProperty("drm", instance.drm) { instance.drm?.let { writeString(it) } },
                        objectProperty("drm_supported", instance.drm_supported) { iterateArray(instance.drm_supported.asSequence()) { writeString(it) } },
                        objectProperty("bitrate", instance.bitrate) { instance.bitrate?.let { writeNumber(it) } },
                        objectProperty("bandwidth", instance.bandwidth) { instance.bandwidth?.let { writeNumber(it) } },
                        objectProperty("readahead", instance.readahead) { instance.readahead?.let { writeNumber(it) } },
                        objectProperty("dropped_frames", instance.dropped_frames) { instance.dropped_frames?.let { writeNumber(it) } },
                        objectProperty("shown_frames", instance.shown_frames) { instance.shown_frames?.let { writeNumber(it) } },
                        objectProperty("video_format", instance.video_format) { instance.video_format?.let { writeString(it) } },
                        objectProperty("audio_format", instance.audio_format) { instance.audio_format?.let { writeString(it) } },
                        objectProperty("stream_hostname", instance.stream_hostname) { instance.stream_hostname?.let { writeString(it) } },
                        objectProperty("network_type", instance.network_type) { instance.network_type?.let { writeString(it) } },
                        objectProperty("app_name", instance.app_name) { writeString(instance.app_name) },
                        objectProperty("player_version", instance.player_version) { writeString(instance.player_version) },
                        objectProperty("device_type", instance.device_type) { writeString(instance.device_type) },
                        objectProperty("device_os", instance.device_os) { instance.device_os?.let { writeString(it) } },
                        objectProperty("device_model", instance.device_model) { writeString(instance.device_model) },
                        objectProperty("device_timezone", instance.device_timezone) { writeString(instance.device_timezone) },
                        objectProperty("device_timestamp", instance.device_timestamp) { instance.device_timestamp?.let { writeNumber(it) } },
                        objectProperty("device_id", instance.device_id) { writeString(instance.device_id) },
                        objectProperty("hacks_detected", instance.hacks_detected) { instance.hacks_detected?.let { list -> iterateArray(list.asSequence()) { writeString(it) } } },
                        objectProperty("videosession_id", instance.videosession_id) { writeString(instance.videosession_id) },
                        objectProperty("event_num", instance.event_num) { writeNumber(instance.event_num) },
                        objectProperty("video_business_model", instance.video_business_model) { writeString(instance.video_business_model) },
                        objectProperty("user_subscription", instance.user_subscription) { writeString(instance.user_subscription) },
                        objectProperty("appm_device_id", instance.appm_device_id) { instance.appm_device_id?.let { writeString(it) } },
                        objectProperty("visitor_id", instance.visitor_id) { instance.visitor_id?.let { writeString(it) } }
                )
        )
    }
}
