/*
 * Builds the navigation tree, a Spine over a NavigationStack rooted at a LeftNavigationWrist with
 * ten section bones, and applies a press-twice-to-exit rule to Back. processBack starts the exit
 * timer only once processBackPress returns true. The Wrist, Finger and Spine switch callbacks
 * clear the timer, so navigating between two presses restarts the warning.
 */
package ru.lorveren.moretv.androidtv.presentation

import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.Spine
import pro.horovodovodo4ka.bones.Wrist
import pro.horovodovodo4ka.bones.extensions.processBackPress

import ru.lorveren.moretv.androidtv.presentation.ui.fragments.CategoryBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.MainBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.OnAirBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.favoritesFragment.FavoritesBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.ProfileBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.searchFragment.SearchBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.presintation.menu.WinkInfoOnMenuBone
import ru.lorveren.moretv.common.models.Project

class RootBone private constructor(root: Bone) : Spine(root), Wrist.Listener, Finger.Listener,
    Spine.Listener, KodeinGlobalAware {

    companion object {
        /**
         * The constructor is private, so RootBone() goes through this operator. The bone order
         * fixes the Wrist indices, with MainBone at index 2, the LeftNavigationWrist default for
         * lastActiveIndex.
         */
        operator fun invoke(): RootBone {

            val initialPhalanx = NavigationStack(
                LeftNavigationWrist(
                    ProfileBone(),
                    SearchBone(),
                    MainBone(),
                    CategoryBone(Project.ProjectType.SERIES),
                    CategoryBone(Project.ProjectType.MOVIE),
                    CategoryBone(Project.ProjectType.SHOWS),
                    CategoryBone(Project.ProjectType.KIDS),
                    OnAirBone(),
                    FavoritesBone(),
                    WinkInfoOnMenuBone()
                )
            )

            return RootBone(initialPhalanx)
        }
    }

    var root: Bone = root

    /**
     * Time in milliseconds of the last Back press that reached the exit check; 0 means none.
     */
    private var lastExitTry: Long = 0

    fun dropExitStatus() {
        lastExitTry = 0
    }

    fun processBack(preExitCallback: () -> Unit): Boolean {

        // пробуем обработать нажатие "назад" через Спайн
        if (!this.processBackPress()) return false

        // дадим пользователю 3 секунды на то, чтобы еще раз нажать "назад" и все равно уйти
        val prevTry = lastExitTry
        // Example: presses at 10000 and 11500 ms give gaps of 10000, which warns and returns
        // false, then 1500, which returns true. A gap of exactly 3000 also returns true.
        lastExitTry = System.currentTimeMillis()

        // первое нажатие: предупреждаем пользователя, повторное в течение 3 секунд: выходим
        if (lastExitTry - prevTry > 3000) {
            preExitCallback.invoke()
            return false
        } else return true
    }

    override fun fingerSwitched(transition: Wrist.TransitionType) {
        dropExitStatus()
    }

    override fun phalanxSwitched(transition: Finger.TransitionType) {
        dropExitStatus()
    }

    override fun boneSwitched(transition: Spine.TransitionType) {
        dropExitStatus()
    }
}
