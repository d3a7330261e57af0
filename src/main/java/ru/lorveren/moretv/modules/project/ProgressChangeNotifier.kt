/*
 * Sends a track id to every ProgressChanger that the Broadcaster notifies, calling changeProgress
 * on each.
 */
package ru.lorveren.moretv.modules.project

import ru.lorveren.moretv.common.ProgressChanger
import ru.lorveren.moretv.common.broadcaster.Broadcaster

object ProgressChangeNotifier {
    fun changeProgress(trackId: Int){
        Broadcaster.notify(ProgressChanger::class) {
            changeProgress(trackId = trackId)
        }
    }
}
