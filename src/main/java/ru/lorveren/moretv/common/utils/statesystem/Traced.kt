/*
 * Exposes a trace typed by E and stage kind S.
 */
package ru.lorveren.moretv.common.utils.statesystem

interface Traced<E, S : Trace.Stage> {
	val trace: Trace<E, S>
}
