/*
 * Hosts the emoji screen as a navigation bone that seeds one EmojiFragment, keeps its own
 * ViewModelStore and runs coroutines in its own scope. When the bone is orphaned it reads the
 * shake-bubble flag and, if that returns null, moves the stored shake-bubble state one step.
 * Closing goes back through the bones extension, and opening a project goes through the injected
 * BoneRouter.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core_ui_bone_mobile.BottomTabBarHolder
import ru.lorveren.moretv.core_ui_bone_mobile.ShowHideBottomTabBar
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

class EmojiBone : Phalanx(), ViewModelStoreOwner, KoinComponent,
    CoroutineScope by EntityScope() {

    /**
     * The lambda reads fragment on each call, so every call returns the single instance created
     * with the bone.
     */
    override val seed: () -> EmojiFragment = { fragment }

    val fragment = EmojiFragment()

    override val viewModelStore: ViewModelStore = ViewModelStore()

    private val preferences: PreferencesStorageRepository by inject()

    private val boneRouter: BoneRouter by inject()

    override fun onOrphaned() {
        super.onOrphaned()
        // The preference calls suspend, so they run in a coroutine launched in this bone's own
        // scope.
        launch {
            if (preferences.shouldShowShakeBubble() == null) {
                updateShakeBubbleShownInfo()
            }
        }
    }


    // Ищется среди самой кости и её родителей
    val bottomTabBar: ShowHideBottomTabBar by lazy {
        (arrayOf<Bone>(this) + parents)
            .firstNotNullOfOrNull { it as? BottomTabBarHolder }
            ?.bottomBar as ShowHideBottomTabBar
    }

    /**
     * A stored last-shown time above 0 sets should-show to false. Otherwise a true flag stores the
     * current time as last shown, and a false or null flag becomes true.
     */
    suspend fun updateShakeBubbleShownInfo() {
        if (preferences.getShakeBubbleLastShown() > 0) {
            preferences.savePrimitive(PreferenceScheme.FIELD_EMOJI_SHAKE_SHOULD_SHOW, false)
        } else {
            if (preferences.shouldShowShakeBubble() == true) {
                preferences.savePrimitive(
                    PreferenceScheme.FIELD_EMOJI_SHAKE_LAST_SHOWN,
                    System.currentTimeMillis()
                )
            } else {
                preferences.savePrimitive(PreferenceScheme.FIELD_EMOJI_SHAKE_SHOULD_SHOW, true)
            }
        }
    }


    fun closeScreen() {
        goBack()
    }

    fun openProject(projectId: Int) {
        boneRouter.navigateTo(this, Screen.ProjectScreen(projectId))
    }

}
