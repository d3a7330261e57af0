/*
 * Reports true for TwoPayments, ThreePayments and FourPayments, and false for Base and Trial; the
 * JvmName names the Java facade class.
 */
@file:JvmName("PaywallViewTypeKt")

package ru.lorveren.moretv.paywall.mobile.models

fun PaywallViewType.isPaywallWithFewPurchases() =
    this is PaywallViewType.TwoPayments ||
            this is PaywallViewType.ThreePayments ||
            this is PaywallViewType.FourPayments
