/*
 * Exception with an HTTP status, optional error code and description.
 */
package ru.lorveren.moretv.core.exeption

open class ServerException(val httpCode: Int, val code: String? = null, val description: String? = null) : Exception()
