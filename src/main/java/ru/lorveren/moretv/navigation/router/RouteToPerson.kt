/*
 * Opens a person screen on the main tab, taking the id from the first deep link path segment.
 */
package ru.lorveren.moretv.navigation.router

import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.modules.main.MainBone
import ru.lorveren.moretv.navigation.NavigationStack
import ru.lorveren.moretv.person.presentation.personScreen.PersonBone

suspend fun DeepLinkRouter.routeToPerson(path: List<String>) {
    // An empty path or a non-numeric first segment, such as "abc", ends the call before the tab
    // changes.
    val id = path.firstOrNull()?.toIntOrNull() ?: return
    // The person is shown only if the active bone is a NavigationStack whose first phalanx is a
    // MainBone.
    checkTab(TAB.MAIN.pos)
    ((wrist?.activeBone as? NavigationStack)
        ?.phalanxes
        ?.get(0) as? MainBone)
        ?.run {
            show(PersonBone(id))
        }
}
