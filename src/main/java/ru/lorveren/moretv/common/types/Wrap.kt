/*
 * Holder for one value of type L, visible only within the module.
 */
package ru.lorveren.moretv.common.types

internal class Wrap<L>(
    val value: L
)
