/*
 * Extensions on Bone that present a PaymentMapBone for a payment, differing in what happens to the
 * calling bone afterwards.
 */
@file:JvmName("PaymentMapFragmentKt")

package ru.lorveren.moretv.modules.payment.webview

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.purchase_api.models.Payment

/**
 * Presents from the parent bone, then this bone goes back.
 */
fun Bone.openPaymentScreen(payment: Payment) {
  parentBone?.present(PaymentMapBone(payment))
  goBack()
}

fun Bone.showPaymentScreen(payment: Payment) {
  present(PaymentMapBone(payment))
  dismiss()
}

fun Bone.showPaymentScreenWithoutDismiss(payment: Payment) {
  present(PaymentMapBone(payment))
}
