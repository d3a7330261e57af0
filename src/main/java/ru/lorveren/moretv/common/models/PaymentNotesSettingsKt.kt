/*
 * Each check is true only when notes are enabled and that problem is non-null.
 */
@file:JvmName("PaymentNotesSettingsKt")

package ru.lorveren.moretv.common.models

fun PaymentNotesSettings.hasPaymentProblem() = enabled && paymentProblem != null

fun PaymentNotesSettings.hasRecurrentProblem() = enabled && recurrentProblem != null
