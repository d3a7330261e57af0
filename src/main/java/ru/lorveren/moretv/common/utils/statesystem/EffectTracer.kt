/*
 * Immutable tracker of whether an effect is running. Each call returns a new tracer plus the
 * effects to emit, which the factory builds from the outer state and an outgoing trace. Incoming
 * traced mutations set the tracer to Idle when their stage is Finished, or to Running when it is
 * HoldOn.
 */
package ru.lorveren.moretv.common.utils.statesystem

data class EffectTracer<
    OuterState,
    E : Traced<E, Trace.Stage.Out>,
    M : Traced<E, Trace.Stage.In>
    >(
    private val state: State,
    private val factory: (OuterState, Trace<E, Trace.Stage.Out>) -> E
) {
    @Suppress("FunctionName")
    companion object {
        operator fun <OuterState, E : Traced<E, Trace.Stage.Out>, M : Traced<E, Trace.Stage.In>> invoke(
            factory: (OuterState, Trace<E, Trace.Stage.Out>) -> E
        ): EffectTracer<OuterState, E, M> =
            EffectTracer(State.Idle, factory)
    }

    sealed class State {
        object Idle : State()
        object Running : State()
    }

    fun isIdle(): Boolean = state is State.Idle

    fun launch(outerState: OuterState):
            Pair<EffectTracer<OuterState, E, M>, Set<E>> {
        // Launching while already Running tags the trace Restart; otherwise it is tagged Launch.
        // Either way, the returned tracer is Running.
        val trace = Trace<E, Trace.Stage.Out>(
            if (state is State.Running) Trace.Stage.Out.Restart
            else Trace.Stage.Out.Launch
        )
        val req = factory(outerState, trace)
        return copy(state = EffectTracer.State.Running) to setOf(req)
    }

    fun cancel(outerState: OuterState):
            Pair<EffectTracer<OuterState, E, M>, Set<E>> {
        // Cancelling while Idle emits nothing and returns this same tracer.
        if (state is State.Idle) return this to emptySet()
        return copy(state = EffectTracer.State.Idle) to
            setOf(factory(outerState, Trace(Trace.Stage.Out.Cancel)))
    }

    fun checkResponse(tracedMutation: M):
            EffectTracer<OuterState, E, M> {
        return when (tracedMutation.trace.stage) {
            is Trace.Stage.In.Finished ->
                copy(state = EffectTracer.State.Idle)
            is Trace.Stage.In.HoldOn ->
                copy(state = EffectTracer.State.Running)
        }
    }
}
