/*
 * Navigation helpers that present a PaymentProcessingBone set up for success or failure and then
 * dismiss the calling bone. Success carries the transaction id, while failure carries only whether
 * the payment was cancelled.
 */
@file:JvmName("PaymentProcessingFragmentKt")

package ru.lorveren.moretv.modules.payment

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.extensions.present

fun Bone.openPaymentSuccessScreen(transactionId: String?) {
    present(
        PaymentProcessingBone(
            isSuccess = true,
            isCancelled = false,
            transactionId = transactionId
        )
    )
    dismiss()
}

fun Bone.openPaymentFailScreen(isCancelled: Boolean) {
    present(
        PaymentProcessingBone(
            isSuccess = false,
            isCancelled = isCancelled,
            transactionId = null
        )
    )
    dismiss()
}
