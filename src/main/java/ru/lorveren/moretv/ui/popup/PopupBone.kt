/*
 * Bone that carries PopupData and builds a PopupFragment as its view.
 */
package ru.lorveren.moretv.ui.popup

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.core_ui_bone.PopupData

class PopupBone(val popupData: PopupData) : Phalanx() {
    override val seed: () -> PopupFragment = ::PopupFragment

}
