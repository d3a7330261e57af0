/*
 * A carousel widget that shows slides in an infinite-loop pager and fades each page, plus one
 * shared text overlay, by how far it is from the center. Setup waits for layout: the first
 * onLayout records the center x, installs the adapter, picks the multi-screen ratio and sets
 * isInitiated. Later item changes then either swap the adapter or refresh data and position. Each
 * page registers itself with slideUiDelegate when it is instantiated. Every scroll callback
 * notifies the pages, so they recompute their alpha and, near the center, write their slide's
 * texts into the overlay. An orientation change reinflates the layout and clears isInitiated, so
 * the next layout repeats setup.
 */
package ru.lorveren.moretv.ui.widgets_new.slider

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import com.elbenia.mobile.databinding.FragmentSlideBinding
import com.elbenia.mobile.databinding.ViewSliderBinding
import com.elbenia.mobile.databinding.ViewSliderTextOverlayBinding
import com.github.debop.kodatimes.toDateTime
import com.tmall.ultraviewpager.UltraViewPagerAdapter
import kotlin.math.abs
import kotlin.random.Random
import org.kodein.di.conf.KodeinGlobalAware
import ru.lorveren.moretv.common.extensions.children
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.px
import ru.lorveren.moretv.common.extensions.setTextOrGone
import ru.lorveren.moretv.common.models.Slide
import ru.lorveren.moretv.common.utils.RoundRecImpl
import ru.lorveren.moretv.common.utils.RoundRect
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_base.MulticastDelegate
import ru.lorveren.moretv.purchase_api.models.SubscriptionType
import ru.lorveren.moretv.ui.widgets_new.models.SliderWithPosition

class SliderView : ConstraintLayout, WidgetView<SliderWithPosition>, KodeinGlobalAware {
    /**
     * Pages are added in SliderAdapter.instantiateItem, and all of them are called on every
     * onPageScrolled.
     */
    var slideUiDelegate = MulticastDelegate<SlidePositionListener>()

    private var isInitiated = false

    private lateinit var binding: ViewSliderBinding
    private var viewSliderTextOverlayBinding: ViewSliderTextOverlayBinding

    /**
     * Starts at -1 until the constructor stores the current orientation. The item setter and
     * onConfigurationChanged compare against it to detect rotation.
     */
    private var orientation: Int = -1

    private val model: SliderWithPosition?
        get() = item.value

    /**
     * Runs after each assignment. On an orientation mismatch it only reinflates and returns; the
     * new data is applied later, when initViewPager calls initViewPagerData after the next layout.
     */
    override var item by didSet(invalidItem()) {
        if (orientation != resources.configuration.orientation) {
            redrawView()
            orientation = resources.configuration.orientation
            return@didSet
        }

        if (it.value?.slider == null) {
            // No slider yet: replace the adapter so the pager picks up the new slide count
            if (isInitiated) {
                with(binding.ultraViewPager) {
                    // If the old adapter had no pages, the pager is moved back to item 0 before
                    // the adapter is swapped.
                    if (adapter?.count == 0) {
                        currentItem = 0
                    }
                    adapter = UltraViewPagerAdapter(SliderAdapter())
                    refresh()
                }
            }
            return@didSet
        }
        // Before the first layout nothing is applied here, because initViewPager reads the model
        // itself.
        if (isInitiated) {
            initViewPagerData()
        }
    }

    constructor(context: Context) : super(context) {
        binding = ViewSliderBinding.inflate(LayoutInflater.from(context), this)
        viewSliderTextOverlayBinding = ViewSliderTextOverlayBinding.bind(binding.root)

        inflateLayout()
        orientation = resources.configuration.orientation
        setOptimizationLevel(8)
    }

    /**
     * The setter silently ignores values outside (0, 1], so resizer stays 0 until a valid ratio is
     * assigned.
     */
    var resizer = 0f
        set(value) {
            if (value <= 0 || value > 1f) return
            field = value
        }

    interface SlidePositionListener {
        fun slidePositionUpdated()
    }

    var sliderCenterX: Float = 0f
    private fun onWidthInitiated() {
        // Uses integer division, so a width of 1081 gives 540f. Pages compare this value with
        // their own window x coordinates.
        sliderCenterX = (width / 2).toFloat()
        initViewPager()
        isInitiated = true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // onLayout fires repeatedly; only the first call after construction or after redrawView
        // builds the pager.
        if (!isInitiated) onWidthInitiated()
    }

    private fun inflateLayout() {
        removeAllViews()
        binding = ViewSliderBinding.inflate(LayoutInflater.from(context), this)
        viewSliderTextOverlayBinding = ViewSliderTextOverlayBinding.bind(binding.root)
    }

    private fun initViewPager() = with(binding) {
        ultraViewPager.setInfiniteLoop(true)
        ultraViewPager.adapter = UltraViewPagerAdapter(SliderAdapter())
        ultraViewPager.refresh()
        initViewPagerData()
        when (ultraViewPager.tag) {
            "tabletLandscape" -> {
                // For example, height 1200 over width 1920 gives 0.625 and both assignments store
                // it. For a raw 1.2, the inner apply stores the clamped 1f, and the outer
                // assignment of 1.2 is then rejected by the setter, so 1f stays.
                resizer = with(resources.displayMetrics) { heightPixels.toFloat() / widthPixels }.apply {
                    resizer =
                        if (this > 1) 1f
                        else if (this <= 0) .1f
                        else this
                }
                ultraViewPager.setMultiScreen(resizer)
            }
            "tabletPortrait" -> {
                resizer = .94f
                // This overwrites the .94f above unless the result falls outside (0, 1]. If the
                // width after the px extension is 400, then (400 - 32) / 400 = 0.92.
                resizer = resources.displayMetrics.widthPixels.px.let { ((it - 2 * 16.0) / it).toFloat() }
                ultraViewPager.setMultiScreen(resizer)
            }
            else -> {
                // On phones each page fills the whole pager width.
                resizer = 1f
            }
        }
        // Must run after resizer is set, because the overlay margin is derived from it.
        placeTextOverlay()
        ultraViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Saving the page into the model lets a later item assignment restore the same
                // page through initViewPagerData.
                model?.position = binding.ultraViewPager.currentItem
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The overlay fades out as a page leaves and fades back in near the next page.
                // With app 0.3: an offset of 0.1 gives (0.3 - 0.1) / 0.3 ≈ 0.67, an offset of 0.85
                // gives 1 - 0.15 / 0.3 = 0.5, and 0.5 gives 0, hidden mid-swipe.
                val app = appearPercentPoint
                binding.textOverlay.alpha =
                    if (positionOffset < app) {
                        (app - positionOffset) / app
                    } else if (positionOffset > 1 - app) {
                        1 - (1f - positionOffset) / app
                    } else 0f

                slideUiDelegate { slidePositionUpdated() }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    val appearPercentPoint = 0.3f
    private fun placeTextOverlay() {
        val screenWidth = resources.displayMetrics.widthPixels
        with(binding.textOverlay) {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Aligns the overlay with the left edge of the centered page. A resizer of 0.92 on
                // a 1080-pixel screen gives 0.04 * 1080 = 43.
                marginStart = (((1f - resizer) / 2) * screenWidth).toInt()
                layoutParams = this
            }
        }
    }

    private fun initTextForCell(position: Int) {
        val s = model?.slider
        // getOrNull makes an out-of-range position leave the overlay unchanged.
        s?.slides?.getOrNull(position)?.let { initSlideText(it) }
    }

    private fun initSlideText(slide: Slide) = with(viewSliderTextOverlayBinding) {
        sliderBigText.text = slide.title
        sliderGenre.setTextOrGone(slide.project?.genres?.firstOrNull()?.label)
        sliderYear.setTextOrGone(slide.project?.releaseDate?.let { it.toDateTime().year.toString() })
        sliderAge.setTextOrGone(slide.minAge?.let { "${it.toInt()}+" })
        sliderSubscription.visibility = if (slide.hideBadge) View.GONE else View.VISIBLE
        // Uses the project's subscription text, falls back to BASIC when a project exists, and
        // otherwise leaves the text empty.
        sliderSubscription.text = slide.project?.subscriptionType?.text ?: if (slide.project != null) SubscriptionType.BASIC.text else ""
        tvSliderDescription?.text = slide.description
        // The description shows only when both the title and the description are non-empty.
        if(slide.title.isNotEmpty() && slide.description.isNotEmpty()) {
            tvSliderDescription?.visibility = View.VISIBLE
        } else {
            tvSliderDescription?.visibility = View.GONE
        }
    }

    /**
     * Writes the slide's texts only if the view is a direct child of the pager's first child, or
     * the first child of one of that child's ViewGroup children.
     */
    fun showTextsForCell(slide: Slide?, view: SlideView) {
        val elements: List<View?>? = binding.ultraViewPager.children.getOrNull(0)?.let {
            (it as? ViewGroup)?.children
        }
        val arr: ArrayList<View> = ArrayList()
        binding.ultraViewPager.children.getOrNull(0)?.let { frameView ->
            (frameView as? ViewGroup)?.children?.forEach {
                (it as? ViewGroup)?.children?.firstOrNull()?.let { arr.add(it) }
            }
        }
        if (elements?.contains(view) != true && arr.contains(view) == false) return
        slide?.let { initSlideText(slide) }
    }

    inner class SlideView(context: Context) : ConstraintLayout(context), SlidePositionListener, RoundRect by RoundRecImpl() {
        private val slideViewBinding: FragmentSlideBinding
        private val alphaLimit = 0.3f
        private var rating: String = "0.0"

        var currentModel: Slide? = null
            private set

        private var currentPosition = -1

        var mod: Slide? = null
        var boundPosition: Int? = null

        init {
            slideViewBinding = FragmentSlideBinding.inflate(LayoutInflater.from(context), this)
            setWillNotDraw(false)
            setOptimizationLevel(8)
        }

        override fun slidePositionUpdated() {
            // This skips the work before layout and avoids dividing by a zero width.
            if (sliderCenterX == 0f || width == 0) return
            val location = IntArray(2)
            this.getLocationInWindow(location)

            val viewCenterX = location[0] + width / 2f
            // With width 1000, center 540 and a view center at 840, alpha is 1 - 0.3 = 0.7.
            // Anything farther away is clamped to alphaLimit.
            var alpha = 1f - abs((viewCenterX - sliderCenterX) / width)
            if (alpha < alphaLimit) alpha = alphaLimit
            this.alpha = alpha
            slideViewBinding.sliderGradient.alpha = alpha
            // show texts on each page when reaching its center point
            if (sliderCenterX - width * 0.3 <= viewCenterX && viewCenterX <= sliderCenterX + width * 0.3)
                showTextsForCell(currentModel, this)
        }

        override fun onDraw(canvas: Canvas) {
            // On tablets the corners are applied to the canvas before the children draw.
            if (context.isTablet()) applyCorners(canvas)
            super.onDraw(canvas)
        }

        fun bind(model: Slide, position: Int) {
            mod = model
            boundPosition = position
            currentModel = model
            // nextInt's upper bound is exclusive, so each digit is 8 or 9, for example "8.9".
            rating = "${Random.nextInt(8, 10)}.${Random.nextInt(8, 10)}"
            slideViewBinding.sliderImage.gallery = model.sliderGallery
            currentPosition = position
        }
    }

    /**
     * Needs a model with a slider, otherwise it returns. Auto-scroll every 3000 ms is enabled only
     * with more than one slide. The pager is refreshed and moved to the saved position, defaulting
     * to 0, and the overlay texts are filled from that same slide.
     */
    private fun initViewPagerData() {
        val slider = model?.slider ?: return
        slider.slides.map { slide ->
            slide.hideBadge = slide.hideBadge
            slide
        }
        with(binding) {
            if (slider.slides.size > 1) {
                ultraViewPager.setAutoScroll(3000)
            } else {
                ultraViewPager.disableAutoScroll()
            }
            ultraViewPager.refresh()
            ultraViewPager.currentItem = model?.position ?: 0
        }
        initTextForCell(model?.position ?: 0)
    }

    private fun redrawView() {
        // Clearing the flag makes the next onLayout rebuild the pager on the freshly inflated
        // views.
        isInitiated = false
        inflateLayout()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A call with an unchanged orientation does nothing; a null configuration is treated as
        // portrait.
        if (newConfig != null && orientation == newConfig.orientation) return
        
        orientation = newConfig?.orientation ?: Configuration.ORIENTATION_PORTRAIT
        redrawView()
    }

    private inner class SliderAdapter : PagerAdapter() {
        /**
         * The count is 0 when there is no model or no slider, which leaves the pager empty.
         */
        override fun getCount() = model?.slider?.slides?.size ?: 0

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return model?.slider?.slides?.get(position)?.title ?: ""
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val slide = SlideView(context)

            // Without a model the page is returned but not added to the container or registered
            // for scroll updates.
            model?.let {
                // The non-null assertion relies on getCount having been derived from this same
                // slider, which is non-null whenever the count is above 0.
                slide.bind(it.slider!!.slides[position], position)
                container.addView(slide)
                slideUiDelegate.addDelegate(slide)
            }

            // On tablets every instantiation resets the container's side margins to -6 dp.
            if (context.isTablet()) (container.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = (-6).dp
                marginEnd = (-6).dp
                container.layoutParams = this
            }

            return slide
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
