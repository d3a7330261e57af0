/*
 * Holds the single integer AndroidDesignNum, decoded by NyValueKodable.
 */
package ru.lorveren.moretv.common.modules.support.models

class NyValue(
        val AndroidDesignNum: Int
)
