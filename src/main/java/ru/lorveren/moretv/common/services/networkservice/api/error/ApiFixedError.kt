/*
 * Closed set of errors with fixed message text; NetworkNotAvailable is one shared instance without
 * a cause, and PinCodeError carries an empty message.
 */
package ru.lorveren.moretv.common.services.networkservice.api.error

@Deprecated("Hardcoded text")
sealed class ApiFixedError (
	message: String?,
	cause: Throwable? = null
) : Exception(message, cause) {
	class AuthRequired(cause: Throwable? = null): ApiFixedError("Требуется авторизация", cause)
	class PinCodeError(cause: Throwable? = null): ApiFixedError("", cause)
	object NetworkNotAvailable : ApiFixedError("Проверьте подключение к интернету")
}
