/*
 * Runs the wrapped handler for each effect and stops the previous effect's flow when a new one
 * arrives. Each call keeps a conflated channel in a field, and sending Red to it ends that call's
 * flow. An effect at the Cancel stage only stops the old flow and yields nothing.
 */
package ru.lorveren.moretv.common.utils.statesystem

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.transform

class TraceSubHandler<E : Traced<E, Trace.Stage.Out>, M : Traced<E, Trace.Stage.In>>(
		private val executingHandler: Handler<E, M>
) {
	private var semaphore: Channel<Semaphore.Red>? = null

	fun handle(effect: E): Flow<M> {
		// Stop the previously running sub-flow before starting a new one
		semaphore?.trySend(Semaphore.Red)
		semaphore = null
		if (effect.trace.stage is Trace.Stage.Out.Cancel) {
			return emptyFlow()
		}
		val semChannel = Channel<Semaphore.Red>(Channel.CONFLATED)
		semaphore = semChannel
		val messages = executingHandler.handle(effect)
		// Wrapping messages in Green lets a Red from the channel end the merged flow through
		// takeWhile; Green values are then unwrapped.
		return merge(semChannel.consumeAsFlow(), messages.map { Semaphore.Green(it) })
				.takeWhile { it !is Semaphore.Red }
				.transform { semResult ->
					if (semResult is Semaphore.Green) {
						this.emit(semResult.value)
					}
				}
	}

	private sealed class Semaphore<out T> {
		class Green<T>(val value: T) : Semaphore<T>()
		object Red : Semaphore<Nothing>()
	}
}
