/*
 * Holds a PIN code as a string, which PinCodeKodable reads from and writes to JSON.
 */
package ru.lorveren.moretv.register_login.data.models

data class PinCode(val pinCode: String)
