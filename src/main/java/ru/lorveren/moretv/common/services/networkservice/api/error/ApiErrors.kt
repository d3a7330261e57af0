/*
 * Exception grouping ApiError details; getLocalizedMessage joins their non-null messages with
 * newlines.
 */
package ru.lorveren.moretv.common.services.networkservice.api.error

class ApiErrors(
	val title: String? = "",
	var code: String? = "",
	val details: List<ApiError>,
	val httpCode: Int? = null
) : Exception(title) {
	override fun getLocalizedMessage(): String = details.mapNotNull { it.message }.joinToString("\n")
}
