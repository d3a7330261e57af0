/*
 * Exception carrying a mutable retryTime along with its message and optional cause.
 */
package ru.lorveren.moretv.common.services.networkservice.api.error

class HorusNotAvailableError(
	message: String,
	cause: Throwable? = null,
	var retryTime: Long
): Exception(message, cause)
