/*
 * Runs the action with the composition's player context only when the context casts to the reified
 * type; otherwise it does nothing.
 */
package ru.lorveren.moretv.modules.player.player.extensions

import ru.lorveren.moretv.common.player.BaseComposition

inline fun <reified ProbableContextCapability> BaseComposition<*, *, *>.assumeContextIs(action: (ProbableContextCapability) -> Unit) {
    (this.playerContext as? ProbableContextCapability)?.let(action)
}
