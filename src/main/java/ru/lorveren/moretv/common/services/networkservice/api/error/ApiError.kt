/*
 * Exception holding an API message, string code and optional HTTP status.
 */
package ru.lorveren.moretv.common.services.networkservice.api.error

class ApiError(
	message: String? = "",
	var code: String? = "",
	var httpCode: Int? = null
): Exception(message)
