/*
 * Passes a track id to ProgressChanger listeners through Broadcaster.notify, whose block calls
 * changeProgress with it.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import ru.lorveren.moretv.common.ProgressChanger
import ru.lorveren.moretv.common.broadcaster.Broadcaster

object ProgressChangeNotifier {
    fun changeProgress(trackId: Int) {
        Broadcaster.notify(ProgressChanger::class) {
            this.changeProgress(trackId)
        }
    }
}
