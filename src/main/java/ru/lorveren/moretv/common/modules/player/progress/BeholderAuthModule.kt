/*
 * Adds a middleware to the Beholder-tagged ApiClient that sets a bearer token header, holds
 * ordinary requests while a token fetch is running and turns 401 or 403 responses into
 * AuthRequired errors. A successful BeholderToken response stores its player token, which later
 * requests then send. When an ordinary request fails with AuthRequired, recover starts one
 * BeholderTokenRequest under a lock and waits for it to end.
 */
package ru.lorveren.moretv.common.modules.player.progress

import com.github.kittinunf.fuel.core.FuelError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.kodein.di.Kodein
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.modules.Module
import ru.lorveren.moretv.common.modules.auth.getApiError
import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.MoreTvNetworkException
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

object BeholderAuthModule : Module, KodeinGlobalAware {

  /**
   * Written only by the success hook; while null, ordinary requests get no Authorization header.
   */
  private var beholderToken: String? = null

  override fun bootstrap() {
    Kodein.global.addImport(dataIoc, allowOverride = true)
  }

  override fun onUiReady() {
    val progressService: ProgressService by instance()
    progressService
  }

  override fun setup() {
    val client: ApiClient by instance(tag = Beholder)
    val appSettings: AppSettingsService by instance()

    // A no-op job, so that once it ends the barrier lets requests through and recover may start a
    // refresh.
    val emptyAuth = GlobalScope.async {}
    var authRequest = emptyAuth

    client.addMiddleware {
      headers { it ->
        if (it is BeholderTokenRequest && appSettings.apiAccessToken != null) {
          mapOf("Authorization" to "Bearer ${appSettings.apiAccessToken!!}")
        } else {
          beholderToken?.let { token ->
            return@headers mapOf(
                "Authorization" to "Bearer $token"
            )
          }

          return@headers null
        }
      }
      requestBarrier {
        // Token requests skip the wait, or the refresh would block on itself.
        if (it !is BeholderTokenRequest) authRequest.join()
      }
      validateResponse {
        if (it.statusCode == 401 || it.statusCode == 403) {
          val error = it.getApiError()
          throw FuelError.wrap(ApiFixedError.AuthRequired(error), it)
        }
      }
      success { (res, _) ->
        when (res) {
          is BeholderToken -> {
            beholderToken = res.attributes.playerToken
          }
        }
      }
      recover {it, throwable ->
        var error: Throwable = throwable
        if (error is MoreTvNetworkException && error.error != null) {
          error = error.error!!
        }

        // While a refresh is still running, the error is rethrown instead of starting a second
        // one.
        if (!authRequest.isCompleted) {
          throw error
        }

        when (error) {
          is ApiFixedError.AuthRequired -> {
            if (it !is BeholderTokenRequest) {
              synchronized(BeholderAuthModule) {
                // Checked again inside the lock so that two failing requests cannot both replace
                // authRequest.
                if (!authRequest.isCompleted) throw error
                authRequest = GlobalScope.async {
                  val request = BeholderTokenRequest()
                  val response = request.read()
                  if (response.exceptionOrNull() != null) {
                    authRequest.cancel()
                  }
                }
              }
              // Suspends until the refresh job ends, after which recover returns without throwing.
              authRequest.join() // wait for reauth
            } else throw error
          }
          else -> throw error
        }
      }
    }
  }
}
