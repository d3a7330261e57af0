/*
 * Wraps a bound reference to ProjectCoverWidgetController.onUserAction as a one-argument function,
 * so user actions can be passed to code that takes a callback.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RenderWidgetOnUserAction(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    ProjectCoverWidgetController::class.java,
    "onUserAction",
    "onUserAction(Lru/lorveren/moretv/project/presentation/projectScreen/components/widgets/projectCoverWidget/ProjectCoverWidgetController\$ProjectCoverUserAction;)V",
    0
), Function1<ProjectCoverWidgetController.ProjectCoverUserAction, Unit> {
    /**
     * The receiver must be a ProjectCoverWidgetController, otherwise this cast throws a
     * ClassCastException.
     */
    override fun invoke(action: ProjectCoverWidgetController.ProjectCoverUserAction) {
        (receiver as ProjectCoverWidgetController).onUserAction(action)
    }

}
