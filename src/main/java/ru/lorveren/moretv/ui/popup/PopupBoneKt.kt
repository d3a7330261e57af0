/*
 * Adds a popup bone for this data under the given bone, then presents it.
 */
@file:JvmName("PopupBoneKt")

package ru.lorveren.moretv.ui.popup

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.core_ui_bone.PopupData

fun PopupData.show(bone: Bone){
    val popBone = PopupBone(this)
    bone.add(popBone)
    bone.present(popBone)
}
