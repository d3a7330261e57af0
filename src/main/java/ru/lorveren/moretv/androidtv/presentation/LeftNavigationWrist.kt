/*
 * A Wrist over the given bones, with its view built by LeftNavigationFragment, that publishes two
 * flows: selected menu positions as events and whether the Wink item may be shown as state. Both
 * are written from IO-dispatcher coroutines in the EntityScope-backed scope, the state once at
 * creation.
 */
package ru.lorveren.moretv.androidtv.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Wrist
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope

class LeftNavigationWrist(vararg bones: Bone) : Wrist(*bones),
    KodeinGlobalAware, CoroutineScope by EntityScope() {

    interface Listener {
        fun willBeTransitionFromWrist()
    }

    override val seed = { LeftNavigationFragment() }

    private val preferencesStorageRepository: PreferencesStorageRepository by instance()
    /**
     * Defaults to index 2, which is MainBone in RootBone's bone list.
     */
    var lastActiveIndex = 2

    private val _selectEvent = MutableSharedFlow<Int>()
    private val _showWinkState = MutableStateFlow(false)

    /**
     * There is no replay, so a position emitted while nothing collects is dropped.
     */
    val selectEvent = _selectEvent.asSharedFlow()
    val showWinkState = _showWinkState.asStateFlow()

    init {
        launch(Dispatchers.IO) {
            // This stays false until the read finishes, and stays false when nothing is stored.
            _showWinkState.value =
                preferencesStorageRepository.getTVWinkOnMenuScreen()?.canShow() == true
        }
    }

    fun selectMenu(position: Int) {
        launch(Dispatchers.IO) {
            _selectEvent.emit(position)
        }
    }
}
