/*
 * Pairs an optional AutoSwitch with LinkedTracks, which is always required.
 */
package ru.lorveren.moretv.common.models

class AutoSwitchConfig(
    val autoSwitch: AutoSwitch?,
    val linkedTracks: LinkedTracks,
) {
}
