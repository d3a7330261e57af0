/*
 * Enumerates eight TV firmware flavors as plain constants with no extra data.
 */
package ru.lorveren.moretv.androidtv

enum class TvFirmwareFlavor {
    GOOGLE,
    SBER,
    YANDEX,
    ROMBICA,
    WILDRED,
    HARMONYOS,
    ZEASN,
    KVANT
}
