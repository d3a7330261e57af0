/*
 * Bone whose seed builds a new EmptyFragment each time it is invoked.
 */
package ru.lorveren.moretv.ui

import pro.horovodovodo4ka.bones.Phalanx

class EmptyBone: Phalanx() {
    override val seed: () -> EmptyFragment = { EmptyFragment() }
}
