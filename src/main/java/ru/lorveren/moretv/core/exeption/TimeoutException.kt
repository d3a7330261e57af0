/*
 * Exception type with no message, cause or extra fields.
 */
package ru.lorveren.moretv.core.exeption

class TimeoutException : Exception()
