/*
 * A variant of ProjectTrackView that adds no behavior of its own.
 */
package ru.lorveren.moretv.ui.widgets_new.views

import android.content.Context

class ProjectTrackViewClickableDescription @JvmOverloads constructor(
    context: Context
) : ProjectTrackView(context)
