/*
 * Holds a trial period whose duration is a nullable string.
 */
package ru.lorveren.moretv.common.models.purchases

data class PaymentTrial(val duration: String?)
