/*
 * Holds three optional buttons, each null when ButtonsKodable finds no value.
 */
package ru.lorveren.moretv.common.models

class Buttons(
    val positive: Button?,
    val negative: Button?,
    val neutral: Button?
)
