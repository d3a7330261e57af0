/*
 * Saved layout state keyed by layout id, with nested child snapshots.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.core

data class LayoutState(val layoutId: Int, val state: Any?, val nestedStates: List<LayoutState>)
