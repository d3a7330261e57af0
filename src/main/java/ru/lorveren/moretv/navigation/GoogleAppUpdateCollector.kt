/*
 * Runs the activity's Google app update check once for every Unit the collected flow emits.
 */
package ru.lorveren.moretv.navigation

import kotlinx.coroutines.flow.FlowCollector

internal class GoogleAppUpdateCollector(private val activity: RootActivity) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        activity.checkGoogleAppUpdate()
    }
}
