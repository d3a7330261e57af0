/*
 * Declares an internal exception type with no message, cause or extra state.
 */
package ru.lorveren.moretv.common.types

internal class Interrupt : Exception()
