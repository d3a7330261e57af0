/*
 * Builds a playable VOD item for one track. It reads the track's full info from the repository,
 * then builds a query URL from that info, the current server and the device id. It fetches the hub
 * track config from that URL and decodes it. It checks the first playlist item for errors and
 * decides whether streams are enabled. Neighbouring tracks are wrapped as lazy items that call
 * create again. Any failure inside the async block goes through one handler, which either throws
 * or turns it into an error item.
 */
package ru.lorveren.moretv.common.modules.player

import android.net.Uri
import org.kodein.di.Kodein
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.kodable.core.utils.dekode
import ru.lorveren.moretv.common.models.HubTrackConfigKodable
import ru.lorveren.moretv.common.models.HubTrackConfigRepository
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.TrackHSSView
import ru.lorveren.moretv.common.models.TrackId
import ru.lorveren.moretv.common.models.VodRequestException
import ru.lorveren.moretv.common.modules.config.AdType
import ru.lorveren.moretv.common.modules.config.MoreTvConfig
import ru.lorveren.moretv.common.modules.config.ServerType
import ru.lorveren.moretv.common.player.GeoBlockException
import ru.lorveren.moretv.common.player.UnableLoadViewException
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachability
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.repos.TrackKey
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.types.Either
import ru.lorveren.moretv.common.types.asyncFx
import ru.lorveren.moretv.common.types.fold
import ru.lorveren.moretv.common.types.left
import ru.lorveren.moretv.common.types.mapLeft
import ru.lorveren.moretv.common.types.toExcept
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo

/**
 * Takes two repositories through the constructor and resolves two services from the global Kodein
 * container.
 */
class VodItemFactory(
    private val fullInfo: TrackFullInfoRepository,
    private val hubTrackConfigRepository: HubTrackConfigRepository
) : KodeinGlobalAware {
    /**
     * Resolved lazily on first access, so the global container must hold these bindings before
     * create runs.
     */
    private val appSettingsService: AppSettingsService by instance()
    private val moreTvConfig: MoreTvConfig by instance()

    /**
     * Returns null when the full info lookup fails or the project is neither a series nor a movie.
     * Some failures are thrown rather than returned.
     */
    suspend fun create(
        track: TrackId,
        rollbackProgressSeconds: Double = 0.0,
        needsRefresh: Boolean = true
    ): VodItem? {

        // Any failure here returns null at once, before any network request is made.
        val info = fullInfo.get(TrackKey(track.id))
            .getOrNull() ?: return null

        val visitorId = appSettingsService.deviceId
        val adAppId = 273

        // Inside this block, each check() stops at the first Left. That Left then reaches the
        // mapLeft handler below instead of producing an item.
        return Either.asyncFx<Throwable, VodItem?> {

            val sirenaUrl = Uri.parse(info.track.moreTvConfig.sirenBaseUrl)
                .buildUpon()
                .run {
                    appendQueryParameter(
                        "pak_partner_id", when (moreTvConfig.currentServer) {
                            ServerType.Prod -> 1796
                            ServerType.Stage -> 1780
                            ServerType.Preprod -> 1741
                        }.toString()
                    )
                    appendQueryParameter("pak_track_id", info.track.hubId)
                    appendQueryParameter("user_token", info.track.moreTvConfig.apiAccessToken)
                    appendQueryParameter("ad_app_id", adAppId.toString())
                    appendQueryParameter("visitor_id", visitorId)
                }
                .build().toString()

            // A failed fetch is replaced with UnableLoadViewException carrying the URL, which the
            // handler below rethrows when the network is reachable.
            val json = hubTrackConfigRepository
                .fetchFor(sirenaUrl)
                .toExcept()
                .mapLeft { UnableLoadViewException(sirenaUrl) }
                .check()

            val config = HubTrackConfigKodable.dekode(json, moreDataPath)

            val firstItem = config.playList.items.firstOrNull()
            val streams = firstItem?.streams

            val windowItem = config.playList.items.firstOrNull()
            // The errors are checked when the track is unavailable, or when it is available but
            // the first item has no streams. An available track with streams skips the check. A
            // non-null result from checkErrors stops the block.
            if ((info.availability.isAvailable && streams == null)
                || !info.availability.isAvailable
            ) {
                windowItem?.checkErrors(vodLink = sirenaUrl)?.let {
                    it.left().check()
                }
            }

            val projectType = info.project.type

            val currentSubscription = info.track.purchaseService.activeSubscription
            val currentAdType = info.track.moreTvConfig.currentAdType

            // ShowAlways always enables streams. Default enables them only when there is no active
            // subscription or the subscription is on hold. Any other ad type disables them. For
            // example, Default with an active subscription that is not on hold gives false.
            val streamsIsEnable = when (currentAdType) {
                AdType.ShowAlways -> true
                AdType.Default -> (currentSubscription == null ||
                        currentSubscription?.isHold == true)
                else -> false
            }

            // The closure is not run here. When invoked, it builds the next item through create
            // with needsRefresh false and the default rollback of zero.
            val next = config.playList.items.firstOrNull()?.linkedTracks?.next?.let { linked ->
                val nextTrack = TrackId(linked.trackId)
                VodItem.LinkedItem {
                    create(track = nextTrack, needsRefresh = false)
                }
            }
            val previous = config.playList.items.firstOrNull()?.linkedTracks?.previous
                ?.let { linked ->
                    val previousTrack = TrackId(linked.trackId)
                    VodItem.LinkedItem {
                        create(track = previousTrack, needsRefresh = false)
                    }
                }

            val view = TrackHSSView(json, streamsIsEnable, config)
            // A project type other than series or movie makes the block succeed with null.
            when (projectType) {
                Project.ProjectType.SERIES ->
                    VodItem.SerialItem(
                        info,
                        true,
                        view,
                        next,
                        previous,
                        rollbackProgressSeconds = rollbackProgressSeconds,
                        needsRefresh = needsRefresh
                    )
                Project.ProjectType.MOVIE ->
                    VodItem.MovieItem(
                        info,
                        true,
                        view,
                        next,
                        previous,
                        rollbackProgressSeconds = rollbackProgressSeconds,
                        needsRefresh = needsRefresh
                    )
                else -> null
            }
        }.mapLeft { ex ->
            val networkStatus = Kodein.global.direct
                .instance<NetworkReachabilityService>()
                .status
            // This test runs before the exception type is looked at. So while offline, every
            // failure, including UnableLoadViewException, becomes NetworkNotAvailable.
            if (networkStatus !is NetworkReachability.Status.Reachable) throw ApiFixedError.NetworkNotAvailable

            // These three types are rethrown to the caller. Every other failure becomes a
            // DefinitelyErrorItem, which fold then returns as the result.
            when (ex) {
                is UnableLoadViewException,
                is VodRequestException,
                is GeoBlockException -> throw ex

                else -> VodItem.DefinitelyErrorItem(info, ex)
            }

        }.fold()
    }
}
