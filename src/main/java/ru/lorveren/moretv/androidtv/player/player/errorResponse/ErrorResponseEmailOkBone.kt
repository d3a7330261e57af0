/*
 * Final screen of the error-report flow. It holds the report's identifiers only so they can be
 * sent to analytics. goToPlayer posts an ERROR_CLOSE event, closes the earlier error-response
 * screens, and then dismisses itself. The fragment is created when the bone is built, and seed
 * always returns that same instance.
 */
package ru.lorveren.moretv.androidtv.player.player.errorResponse

import kotlinx.coroutines.CoroutineScope
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.Spine
import pro.horovodovodo4ka.bones.extensions.dismiss
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.TvPlayerErrorResponseEvent
import ru.lorveren.moretv.common.utils.EntityScope

class ErrorResponseEmailOkBone(
    private val projectId: Int,
    private val trackId: Int?,
    private val videoSessionId: String,
    private val timeCursor: Int,
    private val email: String?
) : Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope() {

    override val seed: () -> ErrorResponseEmailOkFragment = { fragment }
    /**
     * Initialised after seed is declared, which works because the seed lambda reads it only when
     * called, after construction.
     */
    private val fragment = ErrorResponseEmailOkFragment.newInstance()
    /**
     * Resolved on first use from the global Kodein container.
     */
    private val analyticService by instance<AnalyticService>()

    /**
     * Each lookup checks this bone and then its parents, and takes the first Spine it finds. It
     * dismisses the first vertebra of that Spine with the wanted type. If no Spine or no matching
     * bone exists, that step is skipped.
     */
    fun goToPlayer() {
        analyticService.post(
            TvPlayerErrorResponseEvent(
                TvPlayerErrorResponseEvent.Companion.TvPlayerErrorResponseEventName.ERROR_CLOSE,
                projectId,
                trackId,
                videoSessionId,
                timeCursor,
                CLOSE_EVENT_VALUE
            )
        )

        // Close the remaining error-response screens in the nearest spine, then this one
        (arrayOf<Bone>(this) + parents).firstNotNullOfOrNull { it as? Spine }
            ?.vertebrae?.firstOrNull { it is ErrorResponseBone }?.let { dismiss(it) }
        (arrayOf<Bone>(this) + parents).firstNotNullOfOrNull { it as? Spine }
            ?.vertebrae?.firstOrNull { it is ErrorResponseCauseBone }?.let { dismiss(it) }
        (arrayOf<Bone>(this) + parents).firstNotNullOfOrNull { it as? Spine }
            ?.vertebrae?.firstOrNull { it is ErrorResponseSendBone }?.let { dismiss(it) }
        (arrayOf<Bone>(this) + parents).firstNotNullOfOrNull { it as? Spine }
            ?.vertebrae?.firstOrNull { it is ErrorResponseEmailBone }?.let { dismiss(it) }
        dismiss()
    }

    companion object {
        /**
         * Passed as the last field of the close event.
         */
        private const val CLOSE_EVENT_VALUE = "Мы_свяжемся_с_тобой"
    }

}
