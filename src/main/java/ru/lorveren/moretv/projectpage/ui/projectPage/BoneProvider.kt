/*
 * Gives access to a host Bone, or null when none exists.
 */
package ru.lorveren.moretv.projectpage.ui.projectPage

import pro.horovodovodo4ka.bones.Bone

interface BoneProvider {
    fun getHostBone() : Bone?
}
