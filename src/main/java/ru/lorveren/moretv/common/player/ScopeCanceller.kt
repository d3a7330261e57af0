/*
 * Function object that cancels a coroutine scope and ignores a null scope.
 */
package ru.lorveren.moretv.common.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal object ScopeCanceller: (CoroutineScope?) -> Unit {
    override fun invoke(scope: CoroutineScope?) {
        scope?.cancel()
    }
}
