/*
 * Maps each effect to a flow of mutations. The companion wraps a plain function as a Handler.
 * terminal is a handler over Nothing, so no effect can reach it, and it returns an empty flow.
 */
package ru.lorveren.moretv.common.utils.statesystem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

interface Handler<Effect, Mutation> {
    fun handle(effect: Effect): Flow<Mutation>

    companion object {
        @Suppress("FunctionName")
        operator fun <E, M> invoke(handle: (E) -> Flow<M>): Handler<E, M> = object : Handler<E, M> {
            override fun handle(effect: E): Flow<M> =
                handle(effect)
        }

        val terminal: Handler<Nothing, *> = object : Handler<Nothing, Nothing> {
            override fun handle(effect: Nothing) = emptyFlow<Nothing>()
        }
    }
}
