/*
 * Navigation node that holds popup data; its seed creates the PopupFragment that renders it.
 */
package ru.lorveren.moretv.common.ui

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.common.ui.popup.PopupData

class PopupBone(val popupData: PopupData) : Phalanx() {
    override val seed: () -> PopupFragment = { PopupFragment() }
}
