/*
 * Holds a single integer read from the AndroidDesignNum JSON key.
 */
package ru.lorveren.moretv.common.modules.support.models

public class NyConfigValue(public val AndroidDesignNum: Int)
