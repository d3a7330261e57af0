/*
 * Adds a response check to the shared API client that turns certain HTTP statuses on PIN-binding
 * calls into errors. For any response whose URL path contains BindPinCode, statuses 400, 403, 404
 * and 410 each throw a FuelError wrapping an ApiError that carries a Russian message and the
 * status as httpCode. Every other status on that path, and every response on other paths, passes
 * the check unchanged.
 */
package ru.lorveren.moretv.modules.profile

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import com.github.kittinunf.fuel.core.FuelError
import ru.lorveren.moretv.common.modules.Module
import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiError

object TvConnectionModule : Module, KodeinGlobalAware {

    override fun setup() {
        // The client is resolved from the global Kodein container inside setup, so it is the
        // shared instance the rest of the app uses.
        val client: ApiClient by instance()
        //Перехватчик плагина валидации ответа
        client.addMiddleware {
            validateResponse { response ->
                //here you check on response errors

                //check if is our API path
                if (response.url.path.contains("BindPinCode")) {
                    // Each thrown error keeps the original status in httpCode, so a caller that
                    // reads that field can tell the four cases apart.
                    when (response.statusCode) {
                        400 -> throw FuelError.wrap(
                            ApiError(
                                "Что-то пошло не так",
                                httpCode = response.statusCode
                            ), response
                        )
                        403 -> throw FuelError.wrap(
                            ApiError(
                                "Пользователь заблокирован",
                                httpCode = response.statusCode
                            ), response
                        )
                        404 -> throw FuelError.wrap(
                            ApiError(
                                "Пользователь не найден",
                                httpCode = response.statusCode
                            ), response
                        )
                        410 -> throw FuelError.wrap(
                            ApiError(
                                "Пин-код не существует",
                                httpCode = response.statusCode
                            ), response
                        )
                        else -> return@validateResponse
                    }
                }
            }
        }
    }

}
