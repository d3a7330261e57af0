/*
 * Sets up the Android TV app's dependency container and the behaviour of its network clients.
 * bootstrap adds the service layer and dataIoc to the global Kodein container, so it must run
 * before setup, which resolves its clients from that container. setup registers the player
 * compositions with PlayerController and then adds middleware to the main API client: a
 * reachability barrier, fixed headers, and status handling that sends 417, 429 and 451 to
 * StormWallService. It also adds middleware to the Horus client, which turns a 503 into a timed
 * retry error; both clients hand every other status to validateStatus.
 */
package ru.lorveren.moretv.androidtv

import android.content.Context
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.kodein.di.Kodein
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import ru.lorveren.moretv.androidtv.player.player.TvVodComposition
import ru.lorveren.moretv.androidtv.player.player.VodSerialComposition
import ru.lorveren.moretv.androidtv.player.player.empty.NullComposition
import ru.lorveren.moretv.androidtv.player.player.streaming.sea.SeaStreamingComposition
import ru.lorveren.moretv.androidtv.player.player.streaming.valvoro.ValvoroStreamingComposition
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.analytics.horus.network.HorusServiceTag
import ru.lorveren.moretv.common.modules.Module
import ru.lorveren.moretv.common.modules.auth.getApiError
import ru.lorveren.moretv.common.modules.player.types.playercontroller.PlayerController
import ru.lorveren.moretv.common.services.Services
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachability
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService
import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.services.networkservice.api.error.HorusNotAvailableError
import ru.lorveren.moretv.common.services.stormwall.StormWallService
import ru.lorveren.moretv.core.utils.isTablet

object AppModule : Module, KodeinGlobalAware {

  override fun bootstrap() {
    Kodein.global.run {
      // The second argument lets these imports override bindings already present in the global
      // container.
      addImport(Services.layer, true)
      addImport(dataIoc, true)
    }
  }

  override fun setup() {

    PlayerController.register(TvVodComposition)
    PlayerController.register(VodSerialComposition)
    PlayerController.register(ValvoroStreamingComposition)
    PlayerController.register(SeaStreamingComposition)
    PlayerController.register(NullComposition)

    val apiClient = Kodein.global.direct.instance<ApiClient>()
    val networkService = Kodein.global.direct.instance<NetworkReachabilityService>()
    val horusClient = Kodein.global.direct.instance<ApiClient>(tag = HorusServiceTag)
    // This is a lazy delegate, so the service is resolved only when a 417, 429 or 451 response
    // first reaches it.
    val stormwallService: StormWallService by instance()

    apiClient.addMiddleware {

      requestBarrier {
        // Any status other than Reachable blocks the request; the error is recorded in Crashlytics
        // and then thrown.
        if (networkService.status is NetworkReachability.Status.Reachable) Unit
        else {
          throw ApiFixedError.NetworkNotAvailable.also { FirebaseCrashlytics.getInstance().recordException(it) }
        }
      }

      headers {
        mapOf(
          "X-OS" to "Android",
          "X-Build" to "8700",
          "Content-Type" to "application/json",
          "Device-Type" to when {
            // The TV check comes first, so a TV is never reported as a tablet or a phone.
            App.isTV -> "tv"
            Kodein.global.direct.instance<Context>().isTablet() -> "tablet"
            else -> "phone"
          }
        )
      }

      validateResponse { response ->
        when (response.statusCode) {
          // These three codes skip validateStatus, so any throwing is left to
          // stormwallService.onError.
          417 -> stormwallService.onError(417)
          429 -> stormwallService.onError(429)
          451 -> stormwallService.onError(451)
          else -> validateStatus(response)
        }
      }
    }

    horusClient.addMiddleware {
      validateResponse { response: Response ->
        if (response.statusCode == 503) {

          // Retry-After is given in seconds; fall back to ten minutes
          val retryAfter: Long = response.headers["Retry-After"]
            .firstOrNull()
            ?.toLong()
            ?.times(1000L)
            ?: 10 * 60 * 1000L

          // The status code becomes the error's message ("503"), and the response is attached
          // through FuelError.
          throw FuelError.wrap(HorusNotAvailableError(response.statusCode.toString(), retryTime = retryAfter), response)
        } else validateStatus(response)
      }
    }
  }

  /**
   * getApiError returns null for an acceptable response, so returning normally means the response
   * passed.
   */
  private fun validateStatus(response: Response) {
    getApiError(response)?.let {
      FirebaseCrashlytics.getInstance().recordException(it)
      throw it
    }
  }
}
