/*
 * Shows one scheduled broadcast as a card: a vertical LinearLayout that holds the inflated
 * ItemTvSelectionBinding views and fills them whenever item is assigned. A non-null item value
 * goes to bindCard, which starts an asynchronous image load and sets the progress bar, title,
 * start time, badge and channel icon. A null value clears the image and channel icon instead.
 * Rounded corners are applied in onDraw through a RoundRecImpl delegate before the superclass
 * draws.
 */
package ru.lorveren.moretv.ui.widgets_new.views

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ItemTvSelectionBinding
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.SubscribeEvent
import ru.lorveren.moretv.common.extensions.calculateProgress
import ru.lorveren.moretv.common.extensions.toDateTimeSupport
import ru.lorveren.moretv.common.models.MainScreenScheduleEvent
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.utils.RoundRecImpl
import ru.lorveren.moretv.common.utils.RoundRect
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.common.widgets_new.widgets.value
import ru.lorveren.moretv.purchase_api.PurchaseService

class LifeStreamCardView(context: Context) : LinearLayout(context), WidgetView<MainScreenScheduleEvent>, RoundRect, KodeinGlobalAware {

    private val roundRecImpl = RoundRecImpl()
    /**
     * Because the binding is inflated with this view as parent, the layout's children are added
     * directly to this LinearLayout, and init's vertical orientation governs them.
     */
    private val binding = ItemTvSelectionBinding.inflate(LayoutInflater.from(context), this)

    private val analyticService by instance<AnalyticService>()
    private val purchaseService by instance<PurchaseService>()

    /**
     * The didSet block runs on every assignment; clearing both images on null keeps a reused card
     * from still showing its previous programme.
     */
    override var item: WidgetItem<MainScreenScheduleEvent> by didSet(invalidItem()) {
        if (value != null) {
            bindCard(value!!)
        } else {
            binding.cardImage.setImageDrawable(null)
            binding.channelIcon.gallery = null
        }
    }

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.radius_4dp)
    }


    private fun bindCard(data: MainScreenScheduleEvent) {
        val imageView: ImageView = binding.cardImage
        // The load is enqueued, so the image arrives after bindCard returns; lastOrNull yields a
        // null link for an empty gallery instead of throwing.
        Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context).data(data.project.gallery.lastOrNull()?.link).target(imageView).build()
        )
        // A ScheduleEvent is rebuilt from the same begin, end and project only to call
        // calculateProgress on it.
        binding.programProgressBar.progress = ScheduleEvent(data.beginDate, data.endDate, data.project).calculateProgress()
        binding.programTitle.text = data.project.title
        // Formats the start as a 24-hour clock, so a 21:05 start shows "21:05".
        binding.programBeginDate.text = data.beginDate.toDateTimeSupport().toString("HH:mm")
        // A missing channel or subscription type falls back to an empty string, which the checks
        // below treat as hidden.
        binding.type.text = data.project.channel?.subscriptionType?.text ?: ""
        binding.type.isVisible = !binding.type.text.isNullOrEmpty()
        binding.channelIcon.gallery = data.project.channel?.channelBlackWhiteGallery
        // Runs after the check above, so hideBadge can still hide a badge that has text.
        binding.type.isGone = data.hideBadge || binding.type.text.isNullOrEmpty()
    }

    /**
     * Corners are applied before super.onDraw so the delegate acts on the canvas before the view's
     * own content is drawn.
     */
    override fun onDraw(canvas: Canvas) {
        applyCorners(canvas)
        super.onDraw(canvas)
    }

    private fun sendAppMetricaEvent(event: ScheduleEvent) {
        val channel = event.channel
        analyticService.post(
                SubscribeEvent(
                        page = SubscribeEvent.Page.live,
                        subscriptionType = purchaseService.subscriptionType,
                        channelId = channel?.id
                )
        )
    }

    override fun applyCorners(canvas: Canvas) {
        roundRecImpl.applyCorners(canvas)
    }
}
