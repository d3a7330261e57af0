/*
 * Builds Horus player-analytics events. The companion's invoke takes the player's state, adds
 * device, user, network and app details from services injected through Kodein, and wraps them with
 * the event name in a HorusEventParameters. Each call first raises a counter kept in app settings
 * and then reads it back, so every event carries a running number that lasts across launches.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import android.net.Uri

import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.analytics_api.events.appMetrica.WithUserSubscriptionParameter
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.modules.config.MoreTvConfig
import ru.lorveren.moretv.common.modules.player.tools.drm.DRMType
import ru.lorveren.moretv.common.services.hacks.HacksDetector
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachability
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.user_api.UserService

/**
 * Pairs the event name with its typed payload.
 */
data class HorusEvent(
    override val name: String,
    val parameters: HorusEventParameters
) : AnalyticEvent {
    /**
     * Always empty, so code that reads only the generic AnalyticEvent map sees no values; the data
     * lives in parameters.
     */
    override val params: Map<String, Any> = emptyMap()

    /**
     * Each service below is resolved lazily from the global Kodein container on first access, so
     * the container must be set up before the first event is built.
     */
    companion object : KodeinGlobalAware, WithUserSubscriptionParameter {
        private val userService: UserService by instance()
        private val networkReachabilityService: NetworkReachabilityService by instance()
        private val appSettingsService: AppSettingsService by instance()
        private val config: MoreTvConfig by instance()
        private val hacksDetector: HacksDetector by instance()

        // Reads the stored running counter, treating a missing value as 0.
        private fun getHorusEventNum(): Int = appSettingsService.int("horusEventNumKey")
                ?: 0

        // Lets callers write HorusEvent(name = ..., ...) with enums and raw player values; the two
        // session ids, the business model and the subscription have no default and must be passed.
        @Suppress("LongParameterList")
        operator fun invoke(
            name: HorusEventName,
            module: Module? = null,
            exception: Throwable? = null,
            streamingSessionId: String,
            trackId: String? = null,
            videoType: VideoType? = null,
            videoPosition: Long? = null,
            viewPortSize: Size<Int>? = null,
            fullscreenMode: FullscreenMode? = null,
            volume: Int? = null,
            drm: DRMType? = null,
            bitrate: Int? = null,
            bandWidth: Int? = null,
            readAhead: Float? = null,
            droppedFrames: Int? = null,
            shownFrames: Int? = null,
            videoFormat: String? = null,
            audioFormat: String? = null,
            streamHostName: String? = null,
            videoSessionId: String,
            videoBusinessModel: String,
            userSubscription: String
        ): HorusEvent {
            // Whole hours of the default zone's raw offset, which leaves out daylight saving;
            // integer division drops any minutes, so UTC+3 (10800000 ms) gives 3.
            val offsetHour = TimeZone.getDefault().rawOffset / 3600000
            // Zero-pads to two digits: 3 becomes "03" and 0 becomes "00"; only a positive offset
            // gets a "+" prefix below.
            val offsetString = String.format("%02d", offsetHour)
            // The counter is raised before the event is built, so with nothing stored the first
            // event gets event_num 1 and the next gets 2.
            appSettingsService.set(getHorusEventNum() + 1, "horusEventNumKey")
            // visitor_id is kept only for a user id above 0; drm is WIDEVINE only for a
            // DRMWidevine type and NO_DRM otherwise, null included; stream_hostname falls back to
            // the host of the DRM stream URL; hacks_detected is null instead of an empty list;
            // device_timestamp is the current epoch milliseconds, which the zone change leaves
            // unchanged.
            return HorusEvent(
                name.toString(),
                HorusEventParameters(
                    module = module?.toString(),
                    debug_info = exception?.let { throwable ->
                        with(throwable) {
                            // debug_info is the detailsList() lines, then a "---" line, then up to
                            // five stack frames, all joined by newlines.
                            detailsList()
                                .toMutableList()
                                .apply {
                                    val topStack = stackTrace.take(5)

                                    // Up to five frames that ourCodeOnly() keeps from rootCause()
                                    // come first; a null root or an empty result becomes null
                                    // here, so the throwable's own top five frames are used
                                    // instead.
                                    val realStack = this@with.rootCause()
                                    val ourStack = realStack?.ourCodeOnly().orEmpty()
                                        .take(5)
                                        .ifEmpty { null }

                                    val stack = ourStack ?: topStack
                                    add("---")
                                    addAll(stack.map(StackTraceElement::toString))
                                }.joinToString("\n")
                        }
                    },
                    nessie_id = null,
                    visitor_id = userService.currentUser
                        ?.id
                        ?.takeIf { it > 0 }
                        ?.toString(),
                    streaming_session_id = streamingSessionId,
                    track_id = trackId,
                    video_type = videoType?.toString(),
                    video_position = videoPosition,
                    viewport_width = viewPortSize?.width,
                    viewport_height = viewPortSize?.height,
                    fullscreen = fullscreenMode?.toString(),
                    volume = volume,
                    stream_chosen = null,
                    drm = (if (drm is DRMType.DRMWidevine) DRM.WIDEVINE else DRM.NO_DRM).toString(),
                    drm_supported = listOf(DRM.WIDEVINE.toString()),
                    bitrate = bitrate,
                    bandwidth = bandWidth,
                    readahead = readAhead,
                    dropped_frames = droppedFrames,
                    shown_frames = shownFrames,
                    video_format = videoFormat,
                    audio_format = audioFormat,
                    stream_hostname = streamHostName ?: drm?.stream?.url?.let { Uri.parse(it).host },
                    network_type = currentNetworkType().toString(),
                    app_name = "moretv",
                    player_version = "${config.versionName} (${config.versionCode})",
                    device_type = (if (App.isTV) DeviceType.ANDROIDTV else DeviceType.ANDROID).toString(),
                    device_os = "Android ${android.os.Build.VERSION.RELEASE}",
                    device_model = "MANUFACTURER: ${android.os.Build.MANUFACTURER}; BRAND: ${android.os.Build.BRAND}; MODEL: ${android.os.Build.MODEL}",
                    device_timezone = if (offsetHour > 0) "+$offsetString" else offsetString,
                    device_timestamp = DateTime().withZone(DateTimeZone.forID("Europe/Moscow")).millis,
                    device_id = appSettingsService.deviceId,
                    hacks_detected = hacksDetector.getHacksTypes()
                        .takeIf { it.isNotEmpty() }
                        ?.map { it.toString() },
                    videosession_id = videoSessionId,
                    video_business_model = videoBusinessModel,
                    event_num = getHorusEventNum(),
                    user_subscription = userSubscription,
                    appm_device_id = appSettingsService.appMetricaDeviceId
                )
            )
        }

        // Maps a reachable connection to WIFI, MOBILE or VPN; an unreachable status or any other
        // connection type gives null, which the caller's toString() turns into the text "null".
        private fun currentNetworkType() =
            networkReachabilityService.status.let {
                when (it) {
                    is NetworkReachability.Status.Reachable ->
                        when (it.connectionType) {
                            NetworkReachability.ConnectionType.EthernetOrWiFi ->
                                NetworkType.WIFI
                            NetworkReachability.ConnectionType.Wan ->
                                NetworkType.MOBILE
                            NetworkReachability.ConnectionType.Vpn ->
                                NetworkType.VPN
                            else -> null
                        }
                    else -> null
                }
            }
    }
}
