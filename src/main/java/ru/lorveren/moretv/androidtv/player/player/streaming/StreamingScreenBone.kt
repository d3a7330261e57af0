/*
 * Bone that presents live channel playback: each ScheduleEvent passed to set becomes a
 * StreamingItem loaded into an owned PlayerController, and channel selection is delegated to the
 * given ChannelSelector. StreamingScreenFragment hosts the view and drives play and pause from its
 * lifecycle. Orphaning tells the delegate the presenter closed and destroys the controller.
 */
package ru.lorveren.moretv.androidtv.player.player.streaming

import androidx.lifecycle.LifecycleObserver

import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.modules.player.types.playercontroller.PlayerController
import ru.lorveren.moretv.common.player.plabackcontroller.PlayerPresenter
import ru.lorveren.moretv.common.widgets_new.interfaces.ChannelSelector

class StreamingScreenBone(
    override var delegate: PlayerPresenter.Delegate<ScheduleEvent>,
    private val channelSelectorDelegate: ChannelSelector
) : Phalanx(),
    KodeinGlobalAware,
    LifecycleObserver,
    PlayerPresenter<ScheduleEvent>,
    ChannelSelector by channelSelectorDelegate
{
    override val seed = { StreamingScreenFragment() }

    val controller = PlayerController().apply {
        playerContext = this@StreamingScreenBone
    }

    override fun set(item: ScheduleEvent) {
        // Events that yield no StreamingItem, because there is no channel or no playable URL, are
        // ignored and the previous item stays loaded.
        StreamingItem(item)?.let { set(it) }
    }

    private fun set(item: StreamingItem) {
        controller.set(item)
    }

    override fun pause() {
        controller.pause()
    }

    override fun play() {
        controller.play()
    }

    override fun onOrphaned() {
        delegate.presenterDidClosed()
        controller.destroy()
    }

    fun playOnResume() {
        if (isActive && isPrimary) {
            play()
        }
    }
}
