/*
 * Gives each persister it is invoked with the bone held here, treating the persister as a
 * BoneSibling of Bone.
 */
package ru.lorveren.moretv.navigation

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.statesstore.EmergencyPersisterInterface

class BoneSetter(private val bone: Bone) : (EmergencyPersisterInterface<*>) -> Unit {

    override fun invoke(persister: EmergencyPersisterInterface<*>) {
        // Any persister that is not a BoneSibling makes this cast throw.
        @Suppress("UNCHECKED_CAST")
        (persister as BoneSibling<Bone>).bone = bone
    }
}
