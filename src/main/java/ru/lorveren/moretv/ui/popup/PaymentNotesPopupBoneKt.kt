/*
 * Wraps the settings and problem type in a new popup bone, adds it under the given bone, then
 * presents it.
 */
@file:JvmName("PaymentNotesPopupBoneKt")

package ru.lorveren.moretv.ui.popup

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.common.models.PaymentNotesSettings
import ru.lorveren.moretv.common.models.annotations.PaymentProblemType

fun PaymentNotesSettings.showNotesPopup(bone: Bone, @PaymentProblemType type: Int) {
    PaymentNotesPopupBone(this, type).also {
        bone.add(it)
        bone.present(it)
    }
}
