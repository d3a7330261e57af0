/*
 * Amount with its currency string; not a data class, so equality is by identity.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

class Price(val amount: Double, val currency: String)
