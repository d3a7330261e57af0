/*
 * Moves the app between bottom-navigation tabs and screens, using the wrist and spine that
 * subclasses supply. Tab switches go through checkTab, which changes the wrist's screen spec on
 * the main thread and then dismisses presented screens; both route methods build on it.
 */
package ru.lorveren.moretv.navigation.router

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import pro.horovodovodo4ka.bones.Spine
import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.modules.category.CategoryBone
import ru.lorveren.moretv.modules.category.CategoryBoneState
import ru.lorveren.moretv.modules.compilation.NewProjectsCompilationBone
import ru.lorveren.moretv.modules.compilation.models.ProjectsDataType
import ru.lorveren.moretv.navigation.BottomNavigationWrist
import ru.lorveren.moretv.navigation.NavigationStack
import ru.lorveren.moretv.navigation.deepLinks.WristScreenSpec

abstract class CommonRouter : KodeinGlobalAware {

    open val wrist: BottomNavigationWrist? = null

    open var spine: Spine? = null

    protected suspend fun routeToCategories(tab: String? = null) {
        checkTab(TAB.CATALOG.pos)
        // The tab switch happens first, so the active bone read here is the catalog stack; if it
        // is not a NavigationStack, nothing happens.
        val categoryStack = wrist?.activeBone as? NavigationStack ?: return
        withContext(Dispatchers.Main) {
            categoryStack.popToRoot()
            val rootBone = categoryStack.rootPhalanx as? CategoryBone ?: return@withContext
            rootBone.categoryBoneState = CategoryBoneState.PROXY
            // Maps the tab name to the proxy's sub-bone index: "movie" becomes 1 and
            // "tv_programme" becomes 2, while null, "series" and unknown names give 0.
            val activeBoneIndex = if (tab == null) {
                0
            } else {
                when (tab) {
                    "movie" -> 1
                    "tv_programme" -> 2
                    "series" -> 0
                    else -> 0
                }
            }
            rootBone.proxyBone.activeBoneIndex = activeBoneIndex
        }
    }

    protected suspend fun routeToWidget(widgetId: Int, collectionName: String? = null) {
        dismissPresented()
        // The main tab is selected only when tab 2 or 3 is active; from any other tab the
        // compilation is pushed onto that tab's stack.
        if (wrist?.activeBoneIndex == 2 || wrist?.activeBoneIndex == 3) {
            checkTab(TAB.MAIN.pos)
        }
        (wrist?.activeBone as? NavigationStack)?.apply {
            withContext(Dispatchers.Main) {
                show(
                    NewProjectsCompilationBone(
                        collectionId = widgetId,
                        type = ProjectsDataType.WidgetProjects,
                        title = collectionName
                    )
                )
            }
        }
    }

    internal suspend fun checkTab(pos: Int) {
        // Positions outside 0..4 return at once, without dismissing anything.
        if (pos !in 0..4) return
        val spec = WristScreenSpec(pos)
        withContext(Dispatchers.Main) {
            // Only switch when a current spec exists and differs from the requested one
            val screenSpec = wrist?.screenSpec ?: return@withContext
            if (!screenSpec.matches(spec)) wrist?.screenSpec = spec
        }
        // Runs even when the spec already matched or the wrist had none.
        dismissPresented()
    }

    protected suspend fun dismissPresented() {
        withContext(Dispatchers.Main) {
            val spine = this@CommonRouter.spine ?: return@withContext
            // Every vertebra except index 0 is dismissed.
            spine.vertebrae?.let { vl ->
                vl.indices.forEach { if (it != 0) vl[it].dismiss() }
            }
        }
    }
}
