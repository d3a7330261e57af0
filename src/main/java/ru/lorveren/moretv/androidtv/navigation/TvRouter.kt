/*
 * Maps a clicked widget item to the screen it opens by showing a new Bone from the Bone the click
 * came from. Digest cards with a non-empty mobile deeplink go to TvDeepLinkRouter inside a
 * GlobalScope coroutine, so that navigation happens asynchronously and is not tied to the caller's
 * lifetime. Every other matched item opens its screen synchronously on the calling thread. Items
 * whose type matches no branch are ignored.
 */
package ru.lorveren.moretv.androidtv.navigation

import android.net.Uri
import android.util.Log

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.androidtv.presentation.ui.fragments.TvCompilationBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.TvDistributorBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.project.ProjectBone
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.project.ProjectCastBone
import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.common.models.DistributorWidgetItem
import ru.lorveren.moretv.common.models.FilteredProjectCard
import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.models.WatchedAlongWithProjectu421ard
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ProjectsCardsSource
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.common.widgets_new.router.WithProjectId
import ru.lorveren.moretv.im_lucky_tv.presentation.LuckyTvBone
import ru.lorveren.moretv.im_lucky_tv.presentation.widget.LuckyWidgetItem

/**
 * The deep-link router is used only for digest cards that carry a deeplink.
 */
class TvRouter(private val deepLinkRouter: TvDeepLinkRouter) : Router(), KodeinGlobalAware {
    override fun navigateToItem(item: Any, from: Bone) {
        Log.d("TvRouter", "navigateToItem: $item")
        // Kotlin's when takes the first matching branch, so an item that is both one of the
        // earlier types and WithProjectId is handled by the earlier branch.
        when (item) {
            is DigestCard -> {
                val deeplink = item.deeplinkMobile
                if (!deeplink.isNullOrEmpty()) {
                    // route is suspend and needs a coroutine; it switches to the main dispatcher
                    // itself before showing anything. Passing the card title makes the digest
                    // screen use it instead of the source's collectionName.
                    GlobalScope.launch {
                        deepLinkRouter.route(from, Uri.parse(deeplink), item.title)
                    }
                } else {
                    // Without a deeplink, the card id builds the path, e.g. id 7 gives
                    // "DigestProjects/7", loaded through ProjectsCardsSource rather than the
                    // DigestSource used on the deep-link path.
                    val source = ProjectsCardsSource("DigestProjects/${item.id}", item.title)
                    from.show(TvCompilationBone(item.title, source))
                }
            }
            is ProjectCard -> {
                Log.e("CLickClack", "TvRouter ProjectCard navigateToItem item $item")
                from.show(ProjectBone(item.projectId, item.title))
            }
            is WatchedAlongWithProjectu421ard -> {
                Log.e("CLickClack", "TvRouter WatchedAlongWithProject\u0421ard navigateToItem item $item")
                from.show(ProjectBone(item.projectId, item.title))
            }
            is WithProjectId -> {
                // A projectId of -1 means no project, so the click does nothing.
                if (item.projectId != -1) {
                    from.show(ProjectBone(item.projectId))
                }
            }
            is FilteredProjectCard -> {
                from.show(ProjectBone(item.id, item.title))
            }

            is DistributorWidgetItem -> {
                from.show(TvDistributorBone(item.id))
            }
            is PersonBase -> {
                // Person items open a cast screen keyed by personId().
                from.show(ProjectCastBone(item.personId()))
            }
            is LuckyWidgetItem -> {
                from.show(LuckyTvBone())
            }
        }
    }
}
