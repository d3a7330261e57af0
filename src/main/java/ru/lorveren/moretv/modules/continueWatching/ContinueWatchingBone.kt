/*
 * Controls the continue-watching prompt for a VOD item. It logs an impression when created. Each
 * button handler logs a click event tagged CONTINUE or RESTART, runs the matching callback from
 * the caller, then dismisses this bone. ContinueWatchingFragment is its view and calls these
 * handlers, and navigateBack also closes the fullscreen player.
 */
package ru.lorveren.moretv.modules.continueWatching

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.Spine
import pro.horovodovodo4ka.bones.extensions.dismiss
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.ContinueWatchingClickEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.ContinueWatchingEvent
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.modules.player.player.vod.VodFullscreenPlayerBone

class ContinueWatchingBone(
    val vodItem: VodItem,
    val continueWatchingAction: () -> Unit,
    val restartAction: () -> Unit,
    private val analyticService: AnalyticService = Kodein.global.direct.instance()
) : Phalanx() {

    override val seed: () -> ContinueWatchingFragment = ::ContinueWatchingFragment

    init {
        // Runs once per bone instance, at construction, so each new prompt posts one impression.
        analyticService.post(ContinueWatchingEvent(vodItem.info.project.id, vodItem.trackId))
    }

    fun onContinueClick() {
        analyticService.post(
            ContinueWatchingClickEvent(
                projectId = vodItem.info.project.id,
                trackId = vodItem.trackId,
                continueWatching = ContinueWatchingClickEvent.Companion.ContinueWatchingEvent.CONTINUE
            )
        )
        // The callback runs before dismiss, so it acts while this bone is still attached.
        continueWatchingAction.invoke()
        dismiss()
    }
    fun onRestartClick() {
        analyticService.post(
            ContinueWatchingClickEvent(
                projectId = vodItem.info.project.id,
                trackId = vodItem.trackId,
                continueWatching = ContinueWatchingClickEvent.Companion.ContinueWatchingEvent.RESTART
            )
        )
        restartAction.invoke()
        dismiss()
    }

    /**
     * The search checks this bone first and then its parents, in order. It takes the first Spine
     * found and that spine's first VodFullscreenPlayerBone. If there is no spine or no player,
     * only this bone is dismissed.
     */
    fun navigateBack() {
        // Closes the fullscreen player of the nearest spine (this bone or a parent) as well
        (arrayOf<Bone>(this) + parents).firstNotNullOfOrNull { it as? Spine }
            ?.vertebrae?.firstOrNull { it is VodFullscreenPlayerBone }?.dismiss()
        dismiss()
    }

    companion object {
        const val CONTINUE_TAG = "CONTINUE_TAG"
    }
}
