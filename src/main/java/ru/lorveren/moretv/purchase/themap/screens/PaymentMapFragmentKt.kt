/*
 * Extensions that present the payment screen for a payment and product from any bone.
 * showPaymentScreen also dismisses the calling bone after presenting, while the other variant
 * leaves it in place.
 */
@file:JvmName("PaymentMapFragmentKt")

package ru.lorveren.moretv.purchase.themap.screens

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.purchase_api.models.Payment
import ru.lorveren.moretv.purchase_api.models.Product

fun Bone.showPaymentScreen(payment: Payment, product: Product) {
    present(PaymentMapBone(payment, product))
    dismiss()
}

fun Bone.showPaymentScreenWithoutDismiss(payment: Payment, product: Product) {
    present(PaymentMapBone(payment, product))
}
