/*
 * Shows a project compilation for one digest on top of the given stack, without popping anything
 * first.
 */
package ru.lorveren.moretv.navigation.router

import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.modules.compilation.NewProjectsCompilationBone
import ru.lorveren.moretv.modules.compilation.models.ProjectsDataType
import ru.lorveren.moretv.navigation.NavigationStack

fun routeToDigest(navigationStack: NavigationStack, digestId: Int, title: String?) {
    navigationStack.run {
        // DigestProjects sets the compilation's data type; digestId and a possibly null title are
        // passed on unchanged.
        show(
            NewProjectsCompilationBone(
                digestId,
                ProjectsDataType.DigestProjects,
                title
            )
        )
    }
}
