/*
 * Turns a deep-link Uri into navigation on a Bone. The Uri's authority picks the target screen,
 * and for project and digest links the first path segment, parsed as an Int, gives the id. route
 * is a suspend function: showing a screen and the online callback are moved to the main
 * dispatcher, while the analytics post runs in the caller's context. A Uri with no authority, an
 * unmatched authority, or a missing or non-numeric first segment does nothing.
 */
package ru.lorveren.moretv.androidtv.navigation

import android.net.Uri
import android.util.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.navigation.router.Authority
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.TvCompilationBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.project.ProjectBone
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.channels.api.analytics.ChannelProjectClickEvent
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.DigestSource

class TvDeepLinkRouter: KodeinGlobalAware {
    /**
     * Kodein resolves this lazily from the global container, so lookup happens only when a project
     * link's query contains "feed".
     */
    private val analyticService: AnalyticService by instance()

    /**
     * Route some deeplink
     */
    suspend fun route(bone: Bone, to: Uri, title: String? = null, onOnlineAction : () ->Unit = {}) {
        val authority = to.authority ?: return
        val path = to.pathSegments
        when (authority) {
            Authority.PROJECT.authority -> {
                path.firstOrNull()?.toIntOrNull()?.also {
                    // This is a substring test on the raw query, so "feed" anywhere in a key or
                    // value posts the event. A Uri with no query yields null and skips it.
                    if(to.query?.contains("feed") == true) {
                        Log.d("TvDeepLinkRouter", "post analytics service event = ChannelProjectClickEvent and projectId = $it")
                        analyticService.post(ChannelProjectClickEvent(it))
                    }
                    withContext(Dispatchers.Main) {
                        bone.show(ProjectBone(it))
                    }
                }
            }
            Authority.DIGEST.authority -> {
                path.firstOrNull()?.toIntOrNull()?.also {
                    // For example, first segment "12" loads "DigestProjects/12". A caller-supplied
                    // title takes precedence over the source's collectionName.
                    val source = DigestSource("DigestProjects/$it")
                    withContext(Dispatchers.Main) {
                        bone.show(TvCompilationBone(title ?: source.collectionName, source))
                    }
                }
            }
            // Path and title are ignored here; only the callback runs, and it defaults to a no-op.
            Authority.ONLINE.authority -> {
                withContext(Dispatchers.Main) {
                    onOnlineAction()
                }
            }
        }
    }
}
