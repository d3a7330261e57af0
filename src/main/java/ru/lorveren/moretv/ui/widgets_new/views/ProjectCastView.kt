/*
 * Shows a project's cast as a horizontal scrolling list whose data arrives through the widget
 * framework's item property. Each assignment of item calls updateCast, which passes the short and
 * full cast lists to the adapter. The adapter reports row clicks back to this view through
 * onItemClick. Those clicks are then posted to the shared event bus inside a coroutine on the
 * view's MainScope.
 */
package ru.lorveren.moretv.ui.widgets_new.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elbenia.mobile.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.models.ProjectCast
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.core.bus.EventBus
import ru.lorveren.moretv.core.bus.ItemClickEvent
import ru.lorveren.moretv.core_ui_common.recyler.decorators.linear.HorizontalMarginStartItemDecorator
import ru.lorveren.moretv.core_ui_common.recyler.decorators.linear.HorizontalStartEndItemDecorator
import ru.lorveren.moretv.ui.recycler.adapters.PersonGridAdapter
import ru.lorveren.moretv.ui.recycler.listeners.OnItemClickLister

class ProjectCastView(context: Context) : FrameLayout(context), WidgetView<ProjectCast>, KodeinGlobalAware,
        CoroutineScope by MainScope(), OnItemClickLister {

    private val eventBus: EventBus by instance()

    /**
     * didSet runs the block on every assignment, starting from invalidItem(); a null value leaves
     * the list as it was.
     */
    override var item: WidgetItem<ProjectCast> by didSet(invalidItem()) { item ->
        item.value?.let { updateCast(it) }
    }

    /**
     * Built on first use inside init; the view itself is passed as the click listener.
     */
    private val adapter by lazy {
        PersonGridAdapter(this)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_project_cast, this, true)
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

        setBackgroundColor(0xFF111111.toInt())

        // The safe call means a layout without this id leaves the list unconfigured, while
        // updateCast still feeds the adapter.
        val rvCast = findViewById<RecyclerView>(R.id.rvShortCast)

        rvCast?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(HorizontalStartEndItemDecorator(16.dp, 16.dp))
            addItemDecoration(HorizontalMarginStartItemDecorator(8.dp))
            adapter = this@ProjectCastView.adapter
        }
    }

    private fun updateCast(tile: ProjectCast) {
        // Data is passed on only when allCast exists and shortCast has at least one entry;
        // otherwise the adapter keeps its previous data.
        if (tile.allCast != null && !tile.shortCast.isNullOrEmpty()) {
            adapter.apply {
                this.updateData(tile.shortCast!!, tile.allCast!!)
            }
        }
    }

    override fun onItemClick(item: Any) {
        // sendEvent is called from a coroutine, so it may suspend without blocking the click
        // handler.
        launch {
            eventBus.sendEvent(ItemClickEvent(item))
        }
    }
}
