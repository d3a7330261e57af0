/*
 * Wraps one PIN code string, serialized to JSON by PinCodeKodable.
 */
package ru.lorveren.moretv.common.modules.profile.models

data class PinCode(
    val pinCode: String
)
