/*
 * Switches to the main or profile tab and clears its history: each route calls checkTab with the
 * tab position, then pops the active bone to its root if it is a NavigationStack. The wrist is
 * re-read from the spine's first vertebra on each access, so nothing is popped while spine is
 * unset.
 */
package ru.lorveren.moretv.navigation.router

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import pro.horovodovodo4ka.bones.Spine
import ru.lorveren.moretv.navigation.BottomNavigationWrist
import ru.lorveren.moretv.navigation.NavigationStack

class RootRouter : CommonRouter(), KodeinGlobalAware {

    override val wrist: BottomNavigationWrist?
    get(){
        return spine?.vertebrae?.firstOrNull() as? BottomNavigationWrist
    }
    override var spine: Spine? = null

    suspend fun routeToMain() {
        checkTab(TAB.MAIN.pos)
        val navigationStack = wrist?.activeBone as? NavigationStack ?: return
        // The pop runs on the main dispatcher, whatever context the caller suspends in.
        withContext(Dispatchers.Main) {
            navigationStack.popToRoot()
        }
    }

    suspend fun routeToProfile() {
        checkTab(TAB.PROFILE.pos)
        val navigationStack = wrist?.activeBone as? NavigationStack ?: return
        withContext(Dispatchers.Main) {
            navigationStack.popToRoot()
        }
    }
}
