/*
 * Wraps the single pin code string that PinConeRequest encodes.
 */
package ru.lorveren.moretv.tvconnection.data.models

data class PinCode(val pinCode: String)
