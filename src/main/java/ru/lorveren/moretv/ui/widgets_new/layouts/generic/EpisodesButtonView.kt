/*
 * Shows an inflated episodes button layout that fills its parent's width and wraps its height.
 * When asked for its value at a point, it hands back the current Episodes value and reports a
 * series analytics event.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elbenia.mobile.R
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.EpisodesEvent
import ru.lorveren.moretv.common.models.Episodes
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem

class EpisodesButtonView(context: Context): FrameLayout(context), WidgetView<Episodes>, KodeinGlobalAware {

    private val analyticService: AnalyticService by instance()

    /**
     * Starts as the invalid item for this view; assigning a new item triggers no work here.
     */
    override var item: WidgetItem<Episodes> by didSet(invalidItem(this)){}

    init {
        LayoutInflater.from(context).inflate(R.layout.view_episodes_button, this, true)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * apply returns item.value unchanged, so the point is ignored and every call posts one event.
     */
    override fun valueForPoint(point: Point<Double>) = item.value.apply {
        analyticService.post(EpisodesEvent(EpisodesEvent.Companion.EventName.SERIES,
                EpisodesEvent.Companion.Block.DEFAULT))
    }

}
