/*
 * Constraint layout that keeps the layout value it was given.
 */
package ru.lorveren.moretv.common.widgets.base.sources.viewsources

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

open class SectionViewBase(context: Context, val layout: Int): ConstraintLayout(context)
