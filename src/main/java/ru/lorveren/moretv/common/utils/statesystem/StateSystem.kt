/*
 * Runs a one-way state loop. Each mutation passed to mutate is folded by update into a new state
 * plus a set of effects on the update dispatcher. The state is published to a state flow that
 * stateStamp and state read. The effects are queued in an unbounded channel, where handler flows
 * run them on the effects dispatcher and feed their mutations back into the same mutation channel.
 * kill cancels both scopes and stops the loop.
 */
package ru.lorveren.moretv.common.utils.statesystem

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan

import ru.lorveren.moretv.common.utils.EntityScope

class StateSystem<State, Mutation, Effect : Any>(
    initialState: State,
    initialEffects: Set<Effect>,
    private val update: (state: State, mutation: Mutation) -> Pair<State, Set<Effect>>,
    private val handler: Handler<Effect, Mutation>,
    dispatchersConfiguration: DispatchersConfiguration
) {

    private val mutationsLifetime = EntityScope(dispatchersConfiguration.updateDispatcher)
    private val effectsLifetime = EntityScope(dispatchersConfiguration.effectsExecutionDispatcher)

    private val mutations = Channel<Mutation>(Channel.BUFFERED)
    private val stateSink = MutableStateFlow(initialState)
    private val effectsSink = Channel<Effect>(Channel.UNLIMITED)

    init {

        // scan emits its seed first, so initialState is published and initialEffects are
        // dispatched once, before any mutation arrives.
        mutations
            .consumeAsFlow()
            .flowOn(dispatchersConfiguration.updateDispatcher)
            .scan(initialState to initialEffects) { (state, _), mutation -> update(state, mutation) }
            .onEach { (state, effects) ->
                stateSink.value = state
                // The effect buffer is unlimited, so trySend does not drop an effect while the loop is active.
                effects.forEach(effectsSink::trySend)
            }
            .launchIn(mutationsLifetime)

        effectsSink
            .consumeAsFlow()
            .flowOn(dispatchersConfiguration.effectsExecutionDispatcher)
            .flatMapMerge { effect -> handler.handle(effect) }
            .onEach(mutations::send)
            .launchIn(effectsLifetime)
    }

    fun mutate(mutation: Mutation) {
        // trySend never suspends, so mutate can be called from non-coroutine code.
        mutations.trySend(mutation)
    }

    fun stateStamp() = stateSink.value

    fun state(): Flow<State> = stateSink

    fun kill() {
        mutationsLifetime.cancel()
        effectsLifetime.cancel()
    }

    class DispatchersConfiguration(
        val updateDispatcher: CoroutineDispatcher,
        val effectsExecutionDispatcher: CoroutineDispatcher
    ) {
        companion object {

            /**
             * asyncUpdate only chooses between Default and Main for folding; effects run on IO
             * either way.
             */
            fun Default(asyncUpdate: Boolean) = DispatchersConfiguration(
                updateDispatcher = if (asyncUpdate) Dispatchers.Default else Dispatchers.Main,
                effectsExecutionDispatcher = Dispatchers.IO
            )
        }
    }
}
