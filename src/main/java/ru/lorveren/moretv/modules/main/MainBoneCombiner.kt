/*
 * Yields true only when the first flag is false and the second is true.
 */
package ru.lorveren.moretv.modules.main

internal suspend fun combineFlags(first: Boolean, second: Boolean): Boolean = !first && second
