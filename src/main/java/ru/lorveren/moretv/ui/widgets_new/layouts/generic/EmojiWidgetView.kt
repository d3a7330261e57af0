/*
 * Hosts an inflated emoji banner that posts a show event when created. After a configuration
 * change it rebuilds its content from scratch once the next layout happens, so the views are
 * inflated under the new configuration.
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
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.EmojiWidgetItem
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.emoji.analytics.ShowEmojiBannerEvent
import ru.lorveren.moretv.emoji.databinding.ViewEmojiWidgetBinding

class EmojiWidgetView(context: Context) : FrameLayout(context), WidgetView<EmojiWidgetItem>, CoroutineScope by MainScope(), KodeinGlobalAware {
    /**
     * Declared above init so its null initializer runs first; if placed below, it would wipe out
     * the binding that rebuildLayout sets during init.
     */
    private var binding: ViewEmojiWidgetBinding? = null
    private val analyticService: AnalyticService by instance()

    /**
     * Defers rebuilding until the next layout pass. The listener removes itself, so each
     * configuration change causes one rebuild.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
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
                view.removeOnLayoutChangeListener(this)
                rebuildLayout()
            }
        })
    }

    init {
        // Posts one ShowEmojiBannerEvent for every view constructed, with analyticService resolved
        // from the global Kodein container.
        analyticService.post(ShowEmojiBannerEvent())
        // Inflates before the click-listener line below, which would otherwise see a null binding.
        rebuildLayout()
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        binding?.btnGo?.setOnClickListener { }
    }

    override var item: WidgetItem<EmojiWidgetItem> by didSet(invalidItem()) {
    }

    private fun rebuildLayout() {
        // Clearing first matters because inflate attaches to this view; without it, each rebuild
        // would stack another copy of the layout.
        removeAllViews()
        binding = ViewEmojiWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
