/*
 * Fetches random projects and reports lucky-button and project clicks.
 */
package ru.lorveren.moretv.luckywidget.ui

import ru.lorveren.moretv.luckywidget.data.remote.response.WidgetRandomProject

interface LuckyWidgetHelper {

    suspend fun loadProjects(): List<WidgetRandomProject>

    fun onLuckyButtonClick()

    fun onProjectClick(projectId: Int, position: Int)

}
