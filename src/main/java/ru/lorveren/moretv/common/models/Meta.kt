/*
 * Holds a single total count, which MetaKodable reads from JSON.
 */
package ru.lorveren.moretv.common.models

class Meta(
        val total: Int
)
