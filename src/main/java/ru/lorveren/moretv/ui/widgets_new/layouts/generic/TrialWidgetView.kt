/*
 * A frame-layout widget that shows a free-trial offer on the main screen. Its init inflates the
 * layout, then a main-scope coroutine reads the stored design variant, posts an analytics event,
 * builds title and subtitle text from the product on offer, and fills the views. The text and
 * price visibility are kept in fields, so after a configuration change the layout can be inflated
 * again and refilled from them.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.elbenia.mobile.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.TrialWidgetOnMainScreenEvent
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.TrialWidgetItem
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.purchase_api.PurchaseService

class TrialWidgetView(
    context: Context
) : FrameLayout(context),
    WidgetView<TrialWidgetItem>,
    KodeinGlobalAware,
    CoroutineScope by MainScope()
{

    /**
     * Kodein resolves each of these from the global container on first access.
     */
    private val pService: PurchaseService by instance()
    private val repService: PreferencesStorageRepository by instance()
    private val aService: AnalyticService by instance()

    /**
     * These start empty and hidden, and keep the last computed values for every later fillData
     * call.
     */
    private var isPriceVisible = false
    private var titleText = ""
    private var subtitleText = ""

    init {
        launch {
            // With no stored record the variant is null, so the price stays hidden and the event
            // reports "control".
            val wVariant = repService.getTrialWidgetOnMainScreen()?.designVariant
            isPriceVisible = wVariant == 0  // Цена показывается только в варианте 0
            // Variant 0 maps to "test1" and 1 to "test2"; any other value, including null, maps to
            // "control".
            aService.post(TrialWidgetOnMainScreenEvent(
                when (wVariant) {
                    0 -> "test1"
                    1 -> "test2"
                    else -> "control"
                }
            ))

            // With no product on offer, both texts stay empty. If getString throws, runCatching
            // drops the error, so any text already assigned is kept.
            pService.availableForBuyProduct?.let { availableForBuyProduct ->
                runCatching {
                    val titleTextId =
                        if (context.isTablet) R.string.tw_title_tablet else R.string.tw_title
                    titleText =
                        context.getString(titleTextId, availableForBuyProduct.freeTrialPeriod?.daysString)
                    subtitleText =
                        context.getString(R.string.tw_subtitle, availableForBuyProduct.price.priceString)
                }
            }
            fillData()
        }
        // The launched body is dispatched later on the main thread, so this inflation finishes
        // before fillData looks up its views.
        rebuildLayout()
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override var item: WidgetItem<TrialWidgetItem> by didSet(invalidItem()) {
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // This waits for the first layout pass after the change and then removes itself, so it
        // runs once per change.
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int)
            {
                v.removeOnLayoutChangeListener(this)
                // Only the views are rebuilt; the cached texts are reused, so the tablet or phone
                // title chosen at init is kept.
                rebuildLayout()
                launch {
                    fillData()
                }
            }
        })
    }

    /**
     * Clearing first keeps a single copy of the inflated layout attached to this view.
     */
    private fun rebuildLayout() = removeAllViews().also {
        LayoutInflater.from(context).inflate(R.layout.view_trial_widget, this, true)
    }

    /**
     * The views are looked up on every call because each rebuild replaces them.
     */
    private fun fillData() {
        findViewById<TextView>(R.id.tvTitle).text = titleText
        findViewById<TextView>(R.id.tvSubtitle).run {
            text = subtitleText
            visibility = if (isPriceVisible) View.VISIBLE else View.GONE
        }
        findViewById<FrameLayout>(R.id.btnTryTrial).setOnClickListener {
        }
    }
}
