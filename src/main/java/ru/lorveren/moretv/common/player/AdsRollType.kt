/*
 * Ad roll kinds: before, during or after the content, and on a pause.
 */
package ru.lorveren.moretv.common.player

enum class AdsRollType {
    PREROLL,
    MIDROLL,
    POSTROLL,
    PAUSE
}
