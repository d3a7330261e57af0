/*
 * Resume-playback collection widget built on AbstractWidget, using a ResumePlaybackDataSource and
 * the shared resumePlaybackViewSource; the private constructor means instances come only from the
 * companion invoke. At construction it subscribes to the injected UserService multicast and
 * registers with Broadcaster as a screen-primacy listener. A user change, or a primacy switch from
 * false to true, calls reset().
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.playbackCollectionWidget

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.ResumePlaybackUpdateScreenPrimacyListener
import ru.lorveren.moretv.common.broadcaster.Broadcaster
import ru.lorveren.moretv.common.models.PlaybackItem
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ResumePlaybackDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.user_api.UserService

class ResumePlaybackCollectionWidget private constructor(
    dataSource: ResumePlaybackDataSource,
    viewSource: ViewSource<PlaybackItem>,
    name: String?
) : AbstractWidget<PlaybackItem>(dataSource, viewSource, name),
        UserService.Listener, KodeinGlobalAware,
        ResumePlaybackUpdateScreenPrimacyListener {
    private val userService by instance<UserService>()

    // Reloads the collection whenever the screen gains primacy
    override var isPrimacy = false
        set(value) {
            // If the same value is assigned again, the setter returns early, so setting true twice
            // in a row resets only once.
            if (field == value) {
                return
            }

            field = value

            // A switch to false only stores the flag and does not reset.
            if (value) {
                reset()
            }
        }

    companion object {
        operator fun invoke(name: String?): ResumePlaybackCollectionWidget {
            return ResumePlaybackCollectionWidget(ResumePlaybackDataSource(), resumePlaybackViewSource, name)
        }
    }

    /**
     * Both subscriptions run for every instance as soon as it is constructed.
     */
    init {
        userService.multicast.addDelegate(this)
        Broadcaster.register(ResumePlaybackUpdateScreenPrimacyListener::class, this)
    }

    override fun userWasChanged() {
        reset()
    }
}
