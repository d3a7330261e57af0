/*
 * Bone node whose seed lambda builds a new NetworkNotAvailableFragment.
 */
package ru.lorveren.moretv.ui.errors

import pro.horovodovodo4ka.bones.Phalanx

class NetworkNotAvailableBone : Phalanx() {
    override val seed: () -> NetworkNotAvailableFragment = { NetworkNotAvailableFragment() }
}
