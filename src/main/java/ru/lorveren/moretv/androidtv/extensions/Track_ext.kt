/*
 * Obtains playable VOD items and turns failures into user-facing alerts instead of exceptions.
 * Both functions catch every Throwable, switch to the main dispatcher to show a popup, and return
 * null, so callers must treat null as a failed or absent load. An HSSException gets a plain alert.
 * Any other error is passed through erased() and shown with a retry button whose action comes from
 * the caller.
 */
package ru.lorveren.moretv.androidtv.extensions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.common.extensions.ExceptionAlertType
import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.common.extensions.erased
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.typedId
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.VodItemFactory
import ru.lorveren.moretv.common.player.HSSException
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.core_ui_bone.PopupButtonTypes
import ru.lorveren.moretv.core_ui_bone.PopupDataButton

suspend fun <T> Track.createAndHandleItem(trackSelectorBone: T): VodItem? where T: Bone, T: TrackSelector {
    // The factory is taken from the global Kodein container, so it must be bound there before this
    // runs.
    val factory: VodItemFactory = Kodein.global.direct.instance()
    return try {
        val track = this
        factory.create(track.typedId)
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            when (e) {
                is HSSException -> e.alert(ExceptionAlertType.Alert())
                else -> e.erased().alert(
                    ExceptionAlertType.Alert(
                        PopupDataButton(
                            "Повторить",
                            PopupButtonTypes.NEGATIVE
                        ) {
                            // Retry goes back through the bone's selectTrack with this same track
                            // rather than calling the factory directly.
                            trackSelectorBone.selectTrack(this@createAndHandleItem)
                        }
                    )
                )
            }
        }
        null
    }
}

suspend fun prepareVodItemLoadProblems(linkedItem: VodItem.LinkedItem?, tryAgain: () -> Unit): VodItem? {
    return try {
        // A null linkedItem or a null obtain returns null without any alert; only a thrown error
        // reaches the catch.
        linkedItem?.obtain?.invoke()
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            when (e) {
                is HSSException -> e.alert(ExceptionAlertType.Alert())
                else -> e.erased().alert(
                    ExceptionAlertType.Alert(
                        PopupDataButton(
                            "Повторить",
                            PopupButtonTypes.NEGATIVE
                        ) {
                            tryAgain()
                        }
                    )
                )
            }
        }
        null
    }
}
