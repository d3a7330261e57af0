/*
 * Displays the rkn widget by inflating a fixed layout resource into itself. The layout is inflated
 * once in init. After a configuration change it is inflated again, but only at the next layout
 * change, through a listener that removes itself. The bound item is stored but takes no part in
 * what is shown.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.kodein.di.conf.KodeinGlobalAware
import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.RknWidgetItem
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem

class RknWidgetView(context: Context) : FrameLayout(context), WidgetView<RknWidgetItem>, KodeinGlobalAware,
    CoroutineScope by MainScope() {

    /**
     * The layout is inflated before layoutParams are set, and those params match the parent's
     * width and wrap the content's height.
     */
    init {
        rebuildLayout()
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Starts as invalidItem(), and the change block is empty, so assigning a new item does not
     * alter the inflated views.
     */
    override var item: WidgetItem<RknWidgetItem> by didSet(invalidItem()) { }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A new listener is added on every configuration change, and each one removes itself on
        // its first callback, so it calls rebuildLayout once.
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing the listener before rebuilding stops it from firing again on the layout
                // change that the rebuild itself causes.
                view.removeOnLayoutChangeListener(this)
                rebuildLayout()
            }
        })
    }

    fun rebuildLayout() {
        // Clears earlier children first, because inflating with attachToRoot true adds the new
        // hierarchy as children. Without the clear, each rebuild would stack another copy.
        removeAllViews()
        LayoutInflater.from(context)
            .inflate(R.layout.view_rkn_widget, this, true)
    }


}
