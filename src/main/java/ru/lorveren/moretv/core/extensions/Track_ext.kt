/*
 * Creates a playable VodItem for a track through a VodItemFactory taken from the global Kodein
 * container. If creation throws, it shows an error through the given bone and returns null. The
 * error UI runs on the main dispatcher. Network and video-load failures offer a retry that calls
 * selectTrack again with the same track. Geo-blocking shows its screen with an empty action. Any
 * other exception becomes a plain alert with an OK button.
 */
package ru.lorveren.moretv.core.extensions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.common.extensions.ExceptionAlertType
import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.common.extensions.erased
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.typedId
import ru.lorveren.moretv.common.models.VodRequestException
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.VodItemFactory
import ru.lorveren.moretv.common.player.GeoBlockException
import ru.lorveren.moretv.common.player.HSSException
import ru.lorveren.moretv.common.player.UnableLoadViewException
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.core_ui_bone.PopupButtonTypes
import ru.lorveren.moretv.core_ui_bone.PopupDataButton
import ru.lorveren.moretv.modules.player.player.vod.error.PlayerErrorBone
import ru.lorveren.moretv.modules.player.player.vod.error.PlayerErrorScreenDescriptor

/**
 * Silences the inspection that flags blocking calls made inside this suspend function.
 */
@Suppress("BlockingMethodInNonBlockingContext")
suspend fun <T : Bone> Track.createAndHandleItem(trackSelectorBone: T): VodItem? where T : TrackSelector {
    // The factory is resolved anew on each call.
    val factory = Kodein.global.direct.instance<VodItemFactory>()
    try {
        return factory.create(typedId)
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            // Only one branch runs. The retry lambdas capture the track itself, not the VodItem.
            when (e) {
                is GeoBlockException -> trackSelectorBone.present(PlayerErrorBone(PlayerErrorScreenDescriptor.GeoBlockErrorScreen) {})
                is ApiFixedError.NetworkNotAvailable -> trackSelectorBone.present(PlayerErrorBone(PlayerErrorScreenDescriptor.NetworkErrorScreen) { trackSelectorBone.selectTrack(this@createAndHandleItem) })
                is UnableLoadViewException, is VodRequestException, is HSSException -> trackSelectorBone.present(PlayerErrorBone(PlayerErrorScreenDescriptor.LoadVideoErrorScreen) { trackSelectorBone.selectTrack(this@createAndHandleItem) })
                else -> e.erased().alert(ExceptionAlertType.Alert(PopupDataButton("OK", PopupButtonTypes.NEGATIVE) {}))
            }
        }
        // Null means the failure was already shown to the user, so callers need not report it
        // again.
        return null
    }
}
