/*
 * Lays out a ProjectCast header with zero insets and a fixed height that depends on device type,
 * while the width follows the container.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import android.content.Context
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.models.ProjectCast
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.HeaderLayout

class ProjectCastLayout(cast: ProjectCast) : HeaderLayout<ProjectCast>(cast, UIEdgeInsets(0.0, 0.0, 0.0, 0.0), projectCastViewSource) {

    override fun calculateLayoutSize(): Size<Double> {

        // The Context is looked up from the global Kodein container on each call, giving 196.0 on
        // tablets and 174.0 otherwise.
        return Size(containerSize.width, if (isTablet(Kodein.global.direct.instance<Context>())) 196.0 else 174.0)
    }
}
