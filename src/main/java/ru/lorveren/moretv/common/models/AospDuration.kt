/*
 * Holds a duration as two strings, a factual and a rounded form.
 */
package ru.lorveren.moretv.common.models

class AospDuration(
    val factual: String,
    val rounded: String
)
