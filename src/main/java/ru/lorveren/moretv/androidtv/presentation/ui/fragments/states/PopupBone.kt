/*
 * A phalanx bone that holds popup data; its seed creates the PopupFragment that renders it.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.states

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.core_ui_bone.PopupData

class PopupBone(val popupData: PopupData) : Phalanx(){
    override val seed: () -> PopupFragment = { PopupFragment() }
}
