/*
 * Holds the notes settings and problem type that NotesPopupFragment reads through its bone; the
 * seed creates that fragment.
 */
package ru.lorveren.moretv.ui.popup

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.common.models.PaymentNotesSettings
import ru.lorveren.moretv.common.models.annotations.PaymentProblemType

class PaymentNotesPopupBone(
    val popupData: PaymentNotesSettings,
    @PaymentProblemType val type: Int
) : Phalanx() {
    override val seed: () -> NotesPopupFragment = {
        NotesPopupFragment()
    }
}
