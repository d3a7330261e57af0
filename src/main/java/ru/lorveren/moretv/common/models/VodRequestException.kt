/*
 * Pairs a message with its cause, forwarding both to Exception.
 */
package ru.lorveren.moretv.common.models

class VodRequestException(val errorMessage: String, val wrappedError: Throwable) : Exception(errorMessage, wrappedError)
