/*
 * Loads projects from the repository on the IO dispatcher and turns clicks into logged analytics
 * events. The class also takes its CoroutineScope from an EntityScope.
 */
package ru.lorveren.moretv.luckywidget.ui

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.luckywidget.analytics.LuckyWidgetButtonClickEvent
import ru.lorveren.moretv.luckywidget.analytics.LuckyWidgetProjectClickEvent
import ru.lorveren.moretv.luckywidget.data.LuckyWidgetRepository
import ru.lorveren.moretv.luckywidget.data.remote.response.WidgetRandomProject

internal class LuckyWidgetHelperImpl(
    private val analyticService: AnalyticService,
    private val repository: LuckyWidgetRepository
) : LuckyWidgetHelper, CoroutineScope by EntityScope() {

    override suspend fun loadProjects(): List<WidgetRandomProject> {
        // coroutineScope returns only after its async child finishes, so the repository call has
        // completed or thrown by now.
        val deferred = coroutineScope {
            async(Dispatchers.IO) { repository.getProjects() }
        }
        // Yields the list, or rethrows the repository's exception to the caller.
        return deferred.await()
    }

    override fun onLuckyButtonClick() {
        Log.d("LuckyWidget", "onLuckyButtonClick LuckyWidgetHelperImpl")
        // Each call posts a new event; repeated clicks are not merged.
        analyticService.post(LuckyWidgetButtonClickEvent())
    }

    override fun onProjectClick(projectId: Int, position: Int) {
        Log.d("LuckyWidget", "onProjectClick LuckyWidgetHelperImpl")
        // projectId and position go into the event unchanged.
        analyticService.post(LuckyWidgetProjectClickEvent(projectId = projectId, position = position))
    }
}
