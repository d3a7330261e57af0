/*
 * Maps an Out-stage trace to In: Finished when isFinished is true, else HoldOn.
 */
package ru.lorveren.moretv.common.utils.statesystem

fun <E> Trace<E, Trace.Stage.Out>.nextStage(isFinished: Boolean): Trace<E, Trace.Stage.In> = Trace(
		stage = when {
			isFinished -> Trace.Stage.In.Finished
			else -> Trace.Stage.In.HoldOn
		}
)
