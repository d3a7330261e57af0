/*
 * Holds a single integer total read from JSON by CountKodable.
 */
package ru.lorveren.moretv.common.models

data class Count(
        val total: Int
)
