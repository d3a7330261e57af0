/*
 * ConstraintLayout helper that leaves at most one of its referenced views VISIBLE and makes the
 * rest INVISIBLE. selectView stores the chosen id, and updatePreLayout applies it when
 * ConstraintLayout prepares its layout. With no selection, every referenced view is hidden.
 */
package ru.lorveren.moretv.common.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout

class VisibilitySelector @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintHelper(context, attributeSet, defStyleAttr) {

    private var selectedViewId: Int? = null

    fun selectView(selection: Selection) {
        selectedViewId = when (selection) {
            is Selection.None -> null
            is Selection.Id -> selection.viewId
            is Selection.Instance -> selection.view.id
        }
        // Only this overload requests a layout. The Int and View overloads just store the id, so
        // their choice shows up at the next layout pass.
        requestLayout()
    }

    fun selectView(selection: Int) {
        this.selectedViewId = selection
    }

    fun selectView(selection: View) {
        this.selectedViewId = selection.id
    }

    override fun updatePreLayout(container: ConstraintLayout) {
        // A local copy lets the nullable field be smart-cast in the checks below.
        val selectedViewId = selectedViewId

        if (selectedViewId == null) {
            (0 until mCount).forEach { index ->
                container.getViewById(mIds[index]).visibility = View.INVISIBLE
            }
        }

        // Only the selected view stays visible; every other referenced view is hidden
        (0 until mCount).forEach { index ->
            container.getViewById(mIds[index]).also { view ->
                val viewId = view.id
                // With referenced ids [a, b, c] and selection b, only b becomes VISIBLE. A
                // selected id outside the references leaves all three INVISIBLE.
                if (selectedViewId != null && viewId == selectedViewId) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.INVISIBLE
                }
            }
        }
    }
}
