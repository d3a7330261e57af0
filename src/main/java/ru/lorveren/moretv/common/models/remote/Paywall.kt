/*
 * Holds a single nullable paywall type string and has no derived logic.
 */
package ru.lorveren.moretv.common.models.remote

data class Paywall(
    val type: String?
)
