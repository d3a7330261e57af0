/*
 * Adapts a Bone to OnAirScreenPlaybackController. It forwards every schedule event to a
 * StreamPlaybackController built from that bone.
 */
package ru.lorveren.moretv.modules.tv

import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.tvscreen.presentation.onAir.OnAirScreenPlaybackController

/**
 * Реализует интерфейс OnAirScreenPlaybackController для Bone.
 * Используем композицию [StreamPlaybackController] для воспроизведения
 */
class OnAirScreenPlaybackControllerImpl(
    private val bone: Bone
) : OnAirScreenPlaybackController, WithStreamPlaybackController {

    /**
     * Created on first use, by an event or by direct access, and reused afterwards.
     */
    override val streamPlaybackController: StreamPlaybackController by lazy {
        StreamPlaybackController(bone)
    }

    override fun handleScheduleEvent(item: ScheduleEvent) {
        streamPlaybackController.handle(item)
    }
}
