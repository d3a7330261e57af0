/*
 * Sends the changed track id to every ProgressChanger the Broadcaster delivers to, calling
 * changeProgress on each.
 */
package ru.lorveren.moretv.modules

import ru.lorveren.moretv.common.ProgressChanger
import ru.lorveren.moretv.common.broadcaster.Broadcaster

object ProgressChangeNotifier {
    fun changeProgress(trackId: Int) = Broadcaster.notify(ProgressChanger::class) { it.changeProgress(trackId) }
}
