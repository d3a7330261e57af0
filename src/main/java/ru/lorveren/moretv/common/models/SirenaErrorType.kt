/*
 * Error kinds carried in SirenaItemError.title; Undefined is the fallback for unrecognised names.
 */
package ru.lorveren.moretv.common.models

enum class SirenaErrorType {
    Undefined,
    GEOBLOCK_ERROR
}
