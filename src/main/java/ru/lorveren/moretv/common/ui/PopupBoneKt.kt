/*
 * Shows popup data by adding a new PopupBone as a child of the given bone, then presenting it.
 */
@file:JvmName("PopupBoneKt")

package ru.lorveren.moretv.common.ui

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.common.ui.popup.PopupData

/**
 * Present popup on Bone
 */
fun PopupData.show(bone: Bone) {
    bone.present(PopupBone(this).also { bone.add(it) })
}
