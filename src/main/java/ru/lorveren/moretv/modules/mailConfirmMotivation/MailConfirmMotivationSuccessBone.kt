/*
 * Navigation node for the success screen. It builds the success fragment and holds the granted day
 * count as a StateFlow that the fragment shows. navigateToMain starts routing to main in a
 * background coroutine and then leaves this screen.
 */
package ru.lorveren.moretv.modules.mailConfirmMotivation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.navigation.router.RootRouter

class MailConfirmMotivationSuccessBone(days: Int) : Phalanx(),
    KodeinGlobalAware, CoroutineScope by EntityScope() {

    override val seed: () -> MailConfirmMotivationSuccessFragment = { MailConfirmMotivationSuccessFragment.newInstance() }
    private val rootRouter: RootRouter by instance()
    /**
     * Set once from the constructor; nothing here changes it, so every collector sees this value.
     */
    private val _titleDays = MutableStateFlow(days)
    val titleDays = _titleDays.asStateFlow()

    fun navigateToMain() {
        launch(Dispatchers.IO) {
            rootRouter.routeToMain()
        }
        // Runs at once, without waiting for the launched routing coroutine to finish.
        goBack()
    }
}
