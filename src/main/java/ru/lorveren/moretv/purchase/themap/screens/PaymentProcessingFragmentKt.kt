/*
 * Helpers that let any Bone present a PaymentProcessingBone for one product with chosen starting
 * flags. The success helper sets isSuccess and may pass a transaction id. The fail helper passes
 * the given cancel flag. Both prepare helpers leave all flags false and pass no id. Three helpers
 * dismiss the calling bone after presenting; openProcessingScreenWithoutDismiss leaves it in
 * place.
 */
@file:JvmName("PaymentProcessingFragmentKt")

package ru.lorveren.moretv.purchase.themap.screens

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.extensions.present
import ru.lorveren.moretv.purchase_api.models.Product

internal fun Bone.openPaymentSuccessScreen(transactionId: Int?, product: Product) {
    present(
        PaymentProcessingBone(
            isSuccess = true,
            isCancelled = false,
            transactionId = transactionId,
            product = product
        )
    )
    dismiss()
}

internal fun Bone.openPaymentFailScreen(isCancelled: Boolean, product: Product) {
    present(
        PaymentProcessingBone(
            isSuccess = false,
            isCancelled = isCancelled,
            transactionId = null,
            product = product
        )
    )
    dismiss()
}

internal fun Bone.openProcessingScreenForPrepare(product: Product) {
    present(
        PaymentProcessingBone(
            isSuccess = false,
            isCancelled = false,
            transactionId = null,
            product = product
        )
    )
    dismiss()
}

internal fun Bone.openProcessingScreenWithoutDismiss(product: Product) {
    present(
        PaymentProcessingBone(
            isSuccess = false,
            isCancelled = false,
            transactionId = null,
            product = product
        )
    )
}
