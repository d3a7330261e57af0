/*
 * A Wrist over the given bones that also acts as a routable screen and controls whether the bottom
 * tab bar is shown. Assigning screenSpec switches the active bone to its tab index, while hide and
 * show set a StateFlow that observers collect.
 */
package ru.lorveren.moretv.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Wrist
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core_ui_bone_mobile.ShowHideBottomTabBar
import ru.lorveren.moretv.navigation.deepLinks.WristScreenSpec
import ru.lorveren.moretv.navigation.router.Screen
import org.kodein.di.conf.KodeinGlobalAware

class BottomNavigationWrist(
    vararg bones: Bone
) : Wrist(*bones),
    Screen<WristScreenSpec>,
    ShowHideBottomTabBar,
    KodeinGlobalAware,
    CoroutineScope by EntityScope() {
    override val seed: () -> BottomNavigationFragment = {
        BottomNavigationFragment()
    }

    /**
     * The initial WristScreenSpec(0) is stored without going through the setter, so construction
     * makes no setActiveBoneIndex call.
     */
    override var screenSpec: WristScreenSpec = WristScreenSpec(0)
        set(value) {
            // This runs before the store, so if switching fails the old spec stays.
            setActiveBoneIndex(value.tab)
            field = value
        }

    private val _showHideBottomTabBar: MutableStateFlow<Boolean> = MutableStateFlow(value = true)
    val showHideBottomTabBar: StateFlow<Boolean> = _showHideBottomTabBar.asStateFlow()

    override fun hide() {
        _showHideBottomTabBar.update { false }
    }

    override fun show() {
        _showHideBottomTabBar.update { true }
    }
}
