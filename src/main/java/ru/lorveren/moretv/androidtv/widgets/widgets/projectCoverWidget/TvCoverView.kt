/*
 * A TV cover card that shows one project from a TrackFullInfo and answers remote-control presses
 * on its buttons. Setting item fills in the static text and the rating, then calls updateUi, which
 * picks the play-button text and the hold, trial or offer notice. updateUi also starts a coroutine
 * that loads the favourite state and the like/dislike state. valueForPoint maps a press position
 * to a button action object, and requestFocus uses flags set by those presses to return focus to
 * the last button pressed. trackFullInfo, inFavourites, currentLike and the three wasClicked flags
 * are shared by all of these paths.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.projectCoverWidget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.github.debop.kodatimes.asUtc
import com.github.debop.kodatimes.toDateTime
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.ExceptionAlertType
import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.common.extensions.clickWithDebounce
import ru.lorveren.moretv.common.extensions.erased
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.Season
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.favorites.CoverFavouritesButton
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.layouts.pointInside
import ru.lorveren.moretv.common.widgets_new.likes.CoverImpressionsButton
import ru.lorveren.moretv.common.widgets_new.play.CoverPlayButton
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.databinding.ViewCoverBinding
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.ProductType
import ru.lorveren.moretv.purchase_api.models.SubscriptionType
import ru.lorveren.moretv.user_api.UserService

/**
 * Coroutines launched by updateUi run in the EntityScope this class delegates to, and the by
 * instance() properties are resolved through global Kodein.
 */
class TvCoverView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), WidgetView<TrackFullInfo>, KodeinGlobalAware,
    CoroutineScope by EntityScope() {

    /**
     * Holds the last non-null value set through item, and stays null until then. valueForPoint,
     * toggleFavorites, buttonText and updateUi all read it, and toggleFavorites needs it to be
     * non-null.
     */
    private var trackFullInfo: TrackFullInfo? = null

    /**
     * After any button press, at most one of these three flags is true. requestFocus reads them to
     * decide which button gets focus back.
     */
    private var wasClickedFavorites: Boolean = false
    private var wasClickedLikes: Boolean = false
    private var wasClickedDisLikes: Boolean = false

    /**
     * A null value returns early and leaves the previous content on screen. trackFullInfo is
     * stored before updateUi runs, because updateUi and buttonText read it rather than their
     * arguments.
     */
    override var item by didSet(invalidItem()) { item ->
        val itemValue = item.value ?: return@didSet
        val project = itemValue.project
        try {
            this.trackFullInfo = itemValue
        } catch (it: Exception) {
            it.erased().alert(ExceptionAlertType.Alert())
        }
        binding.coverImageTv.gallery = project.projectCoverGallery

        binding.sliderBigTextTv.text = project.title
        binding.minAgeTv.text = "${project.minAge}+"

        // listOfNotNull drops a missing first genre or first country. For example, a drama from
        // 2020 with no countries shows only the genre label and 2020, separated by four spaces.
        binding.sliderDescriptionTv.text = listOfNotNull(
            project.genres.firstOrNull()?.label,
            project.countries.firstOrNull()?.label,
            project.releaseDate.toDateTime().year
        )
            .joinToString(separator = "    ")

        // Only SubscriptionType.FREE gets the free label. Every other subscription type, including
        // null, falls to the subscription label.
        binding.sliderSubscriptionTv.text = when (project.availability.subscriptionType) {
            SubscriptionType.FREE -> "Бесплатно"
            else -> "Подписка"
        }

        binding.btnFavorites.clickWithDebounce {  }
        binding.btnLike.clickWithDebounce {  }
        binding.btnDislike.clickWithDebounce {  }

        val rating = project.ratingKinopoisk

        // The rating is shown only when it is non-null and above zero, and it is formatted with
        // one decimal in Locale.ROOT so the separator is a dot. The colour uses the raw value, so
        // 7.23 shows "7.2" on green, while 6.49 shows "6.5" but stays grey because it is below
        // 6.5.
        if (rating != null) {
            if (rating > 0.0f) {
                binding.projectRating.text = String.format(Locale.ROOT, "%.1f", rating)

                if (rating >= 6.5f) {
                    binding.projectRating.setBackgroundResource(R.drawable.background_green_0_corners_4dp)
                    binding.projectRating.setTextColor(resources.getColor(R.color.dark_l1, null))
                } else {
                    binding.projectRating.setBackgroundResource(R.drawable.background_grey_0_corners_4dp)
                    binding.projectRating.setTextColor(resources.getColor(R.color.white, null))
                }

                binding.projectRating.visibility = View.VISIBLE
            } else {
                binding.projectRating.visibility = View.GONE
            }
        } else {
            binding.projectRating.visibility = View.GONE
        }

        // Runs only once trackFullInfo has been set, so a cover that never got a valid item keeps
        // the layout defaults.
        trackFullInfo?.let {
            updateUi(it.track, it.season)
        }
    }

    /**
     * Set on the spot by toggleFavorites, then overwritten by the repository check in updateUi
     * each time a new item arrives.
     */
    private var inFavourites = false

    /**
     * Cancelled at the start of each updateUi, so a slow check for a previous item cannot write
     * its result over the current one.
     */
    private var favouritesJob: Job? = null

    val purchaseService: PurchaseService by instance()
    private val favoritesRepository: FavoritesRepository by instance()
    internal val impressionsRepository: ImpressionsRepository by instance()

    private val userService: UserService by instance()

    /**
     * Filled from impressionsRepository in updateUi and passed unchanged into each
     * CoverImpressionsButton. Values other than like or dislike are stored as null.
     */
    internal var currentLike: ImpressionsType? = null

    private val binding = ViewCoverBinding.inflate(context.layoutInflater, this)

    /**
     * Hit-tests play, favourites, like and dislike in that order, and the first match wins. While
     * play is hidden for announce or promo items, its area acts as the favourites button. A press
     * on visible play returns null if no track info is set yet, and a press on no button returns
     * Unit. Like and dislike only set the focus flags and report the pressed type together with
     * the current one; they do not change currentLike here.
     */
    override fun valueForPoint(point: Point<Double>): Any? {

        when {
            binding.btnPlay.pointInside(point, this) -> {
                return if (binding.btnPlay.visibility == View.VISIBLE) {
                    (trackFullInfo)?.let {
                        CoverPlayButton(
                            track = it.track,
                            projectTitle = it.project.title
                        )
                    }
                } else {
                    toggleFavorites()
                }
            }
            binding.btnFavorites.pointInside(point, this) -> return toggleFavorites()
            binding.btnLike.pointInside(point, this) -> {
                wasClickedFavorites = false
                wasClickedLikes = true
                wasClickedDisLikes = false

                return CoverImpressionsButton(currentLike = currentLike, pressedLike = ImpressionsType.like)
            }
            binding.btnDislike.pointInside(point, this) -> {
                wasClickedFavorites = false
                wasClickedLikes = false
                wasClickedDisLikes = true

                return CoverImpressionsButton(currentLike = currentLike, pressedLike = ImpressionsType.dislike)
            }
        }
        return Unit
    }

    /**
     * Ignores direction and rect. Play gets focus only when it is visible and no flag is set, like
     * or dislike get it when theirs is the only flag set, and every other case goes to favourites,
     * including a hidden play button with no flags.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return if (binding.btnPlay.visibility == View.VISIBLE && !wasClickedFavorites && !wasClickedLikes && !wasClickedDisLikes) {
            binding.btnPlay.requestFocus()
        } else if (wasClickedLikes && !wasClickedFavorites && !wasClickedDisLikes) {
            binding.btnLike.requestFocus()
        } else if (!wasClickedLikes && !wasClickedFavorites && wasClickedDisLikes) {
            binding.btnDislike.requestFocus()
        } else {
            binding.btnFavorites.requestFocus()
        }
    }

    /**
     * Flips inFavourites at once and restyles the button, before any server answer, then returns
     * the new state with the project id. It needs trackFullInfo to be set, because the !! throws
     * NullPointerException otherwise. Both branches pass true as the third argument.
     */
    private fun toggleFavorites(): CoverFavouritesButton {
        wasClickedFavorites = true
        wasClickedLikes = false
        wasClickedDisLikes = false

        return if (!inFavourites) {
            inFavourites = true
            binding.btnFavorites.setBackgroundResource(R.drawable.circle_corner_grey_light_button_40dp)
            binding.btnFavorites.setText("В избранном")
            binding.btnFavorites.setIcon(ContextCompat.getDrawable(this.context, R.drawable.ic_icons_36_favorites_filled))
            CoverFavouritesButton(trackFullInfo?.project!!.id, inFavourites, true)
        } else {
            inFavourites = false
            binding.btnFavorites.setBackgroundResource(R.drawable.back_gray_rounded20)
            binding.btnFavorites.setText("В избранное")
            binding.btnFavorites.setIcon(
                ContextCompat.getDrawable(this.context, R.drawable.ic_icons_36_favorites_empty))
            CoverFavouritesButton(trackFullInfo?.project!!.id, inFavourites, true)
        }
    }

    /**
     * FOCUS_AFTER_DESCENDANTS lets a child button take focus before the card itself. The hold
     * notice shrinks its text between 8 and 11 sp in 1 sp steps so it fits its bounds.
     */
    init {

        isFocusable = true
        descendantFocusability = FOCUS_AFTER_DESCENDANTS

        optimizationLevel = 8
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.tvHoldInfo, 8, 11, 1, COMPLEX_UNIT_SP)
    }

    /**
     * Movies get a fixed label. Series and shows get a generic label when the track's number in
     * season is 0 or the track or the season is missing. Otherwise they name the episode, e.g. track
     * 3 of season 2 -> "3 серия 2 сезона". Other project types get an empty label.
     */
    private fun buttonText(lastTrack: Track?, seasonMeta: Season?): String {
        return when (trackFullInfo?.project?.type) {
            Project.ProjectType.MOVIE -> "Смотреть фильм"
            Project.ProjectType.SERIES, Project.ProjectType.SHOWS -> {
                if (lastTrack?.numInSeason == 0 || lastTrack == null || seasonMeta == null) {
                    "Смотреть"
                } else {
                    String.format(
                        "%d серия %d сезона", lastTrack?.numInSeason, seasonMeta?.number
                    )
                }
            }
            else -> ""
        }
    }

    /**
     * Reads the purchase state once per call and doesn't observe it, so the notices change only
     * when item is set again. The when below picks the first matching case. Hold is checked
     * against project.availability, which counts as unavailable when missing, while trial and
     * offer test trackFullInfo.availability for exactly false.
     */
    private fun updateUi(lastTrack: Track?, seasonMeta: Season?) {

        val btnPlay = binding.btnPlay

        val availableForBuyProduct = purchaseService.availableForBuyProduct

        val activeSubscription = purchaseService.activeSubscription

        val isAvailable = trackFullInfo?.project?.availability?.isAvailable ?: false

        val isHold = activeSubscription?.isHold == true

        // Falls back to 0 when there is no item. It is matched against favourite externalId values
        // and sent to checkInImpressions.
        val projectId = item.value?.project?.id ?: 0
        // Hidden on every call, so only the offer branch below turns the sale logo back on.
        binding.saleLogo.visibility = View.GONE

        val viewType = trackFullInfo?.project?.viewType
        val isAnnounceOrPromo = viewType == TrackType.ANNOUNCE || viewType == TrackType.PROMO
        val firstPublishedAt = trackFullInfo?.project?.firstPublishedAt

        // Announce and promo items hide play. The date label is visible only for announce,
        // although its text is also set for promo.
        btnPlay.isVisible = !isAnnounceOrPromo
        binding.tvAnnounceDate.isVisible = viewType == TrackType.ANNOUNCE

        if (isAnnounceOrPromo && firstPublishedAt != null) {
            binding.tvAnnounceDate.text = getFirstPublishedDateText(firstPublishedAt.toDateTime())
        }

        when {
            // The remaining days go into the plural resource. For example, 5 days becomes "5"
            // followed by the plural form for 5, and that string is passed into the hold format. A
            // missing hold counts as 0 days. This branch sets the play text even for announce or
            // promo items.
            isHold && !isAvailable -> {
                val holdingRemainingDays = activeSubscription?.hold?.holdingRemainingDays ?: 0
                val daysString =
                    context.resources.getQuantityString(R.plurals.days, holdingRemainingDays, holdingRemainingDays)
                binding.tvHoldInfo.text =
                    context.getString(R.string.project_subscription_hold_info_format, "$holdingRemainingDays $daysString")
                binding.tvHoldInfo.setVisibleOrGone(true)
                binding.trialText.setVisibleOrGone(false)
                binding.btnPlay.setText(context.getString(R.string.project_subscription_hold_play_button))
            }
            // A trial product shows the invite text and the free-watch label, but only when the
            // user has no subscription and the track is not available.
            availableForBuyProduct?.type == ProductType.trial && activeSubscription == null &&
                trackFullInfo?.availability?.isAvailable == false -> {
                binding.trialText.isVisible = true
                binding.trialText.text = context.getString(R.string.subscription_invite_text)
                binding.tvHoldInfo.setVisibleOrGone(false)
                binding.tvHoldInfo.text = null
                if (!isAnnounceOrPromo) binding.btnPlay.setText(context.getString(R.string.free_watch))
            }
            // The notice text comes from the offer's introductory period. This is the only branch
            // that shows saleLogo, and the play button keeps its episode label.
            availableForBuyProduct?.type == ProductType.offer && activeSubscription == null &&
                trackFullInfo?.availability?.isAvailable == false -> {
                binding.trialText.isVisible = true
                binding.saleLogo.isVisible = true
                binding.trialText.text = availableForBuyProduct.introductoryPeriod?.projectCoverTitle
                binding.tvHoldInfo.setVisibleOrGone(false)
                binding.tvHoldInfo.text = null
                if (!isAnnounceOrPromo) binding.btnPlay.setText(buttonText(lastTrack, seasonMeta))
            }
            else -> {
                // isInvisible keeps the notice's space in the layout, while the hold notice is
                // removed with GONE.
                binding.trialText.isInvisible = true
                binding.tvHoldInfo.setVisibleOrGone(false)
                binding.tvHoldInfo.text = null
                if (!isAnnounceOrPromo) binding.btnPlay.setText(buttonText(lastTrack, seasonMeta))
            }
        }

        favouritesJob?.cancel()
        // Favourites and impressions are checked only for a signed-in, non-anonymous user.
        // getCheck returns the whole favourites list and the code looks for this projectId in it.
        // A failed call gives null from getOrNull, which counts as not in favourites.
        val currentUser = userService.currentUser
        if (currentUser != null && !currentUser.isAnonymous) {
            favouritesJob = launch {
                val inFavourites1: Boolean = favoritesRepository.getCheck()
                    .getOrNull()?.any { it.externalId == projectId }
                    ?: false
                // The view changes are switched to the main dispatcher, whatever dispatcher
                // EntityScope runs the fetch on.
                withContext(Dispatchers.Main) {
                    if (inFavourites1) {
                        this@TvCoverView.inFavourites = true
                        binding.btnFavorites.setText(context.getString(R.string.in_favourites))
                        binding.btnFavorites.setIcon(
                            ContextCompat.getDrawable(this@TvCoverView.context, R.drawable.ic_icons_36_favorites_filled))
                    } else {
                        this@TvCoverView.inFavourites = false
                        binding.btnFavorites.setText(context.getString(R.string.add_to_favourites))
                        binding.btnFavorites.setIcon(
                            ContextCompat.getDrawable(this@TvCoverView.context, R.drawable.ic_icons_36_favorites_empty))
                    }

                    // Like and dislike icons are updated only when a last track exists, and the
                    // states are kept mutually exclusive: filling one icon clears the other.
                    if (lastTrack != null) {

                        this@TvCoverView.currentLike = impressionsRepository.checkInImpressions(projectId)

                        when (this@TvCoverView.currentLike) {
                            ImpressionsType.like -> {
                                binding.btnLike.setIcon(
                                    ContextCompat.getDrawable(this@TvCoverView.context, R.drawable.ic_like_fill))
                                binding.btnDislike.setIcon(
                                    ContextCompat.getDrawable(this@TvCoverView.context, R.drawable.ic_dislike_empty))}
                            ImpressionsType.dislike -> {
                                binding.btnDislike.setIcon(
                                    ContextCompat.getDrawable(this@TvCoverView.context, R.drawable.ic_dislike_fill_project))
                                binding.btnLike.setIcon(
                                    ContextCompat.getDrawable(this@TvCoverView.context, R.drawable.ic_like_empty))
                                }
                            else -> {
                                this@TvCoverView.currentLike = null
                                binding.btnLike.setIcon(
                                    ContextCompat.getDrawable(this@TvCoverView.context, R.drawable.ic_like_empty))
                                binding.btnDislike.setIcon(
                                    ContextCompat.getDrawable(this@TvCoverView.context, R.drawable.ic_dislike_empty))
                            }
                        }
                    }
                }
            }
        } else {
            // Anonymous users always see empty favourite, like and dislike icons, whatever state a
            // previous item left.
            binding.btnFavorites.setText(context.getString(R.string.add_to_favourites))
            binding.btnFavorites.setIcon(
                ContextCompat.getDrawable(this@TvCoverView.context, R.drawable.ic_icons_36_favorites_empty))
            binding.btnLike.setIcon(
                ContextCompat.getDrawable(this@TvCoverView.context, R.drawable.ic_like_empty))
            binding.btnDislike.setIcon(
                ContextCompat.getDrawable(this@TvCoverView.context, R.drawable.ic_dislike_empty))
        }
    }

    /**
     * A date whose UTC time equals EMPTY_TIME_UTC shows only the day and month. Any other time is
     * added in the DateTime's own zone, for example "5 марта 18:00". The month name uses the
     * Russian locale built here.
     */
    private fun getFirstPublishedDateText(firstPublishedDate: DateTime): String {
        val time: String? = if (firstPublishedDate.asUtc().toString(DateTimeFormat.forPattern("HH:mm")) == EMPTY_TIME_UTC) {
            null
        } else {
            firstPublishedDate.toLocalDateTime().toString(DateTimeFormat.forPattern("HH:mm"))
        }
        val date = firstPublishedDate.toString(DateTimeFormat.forPattern("d MMMM").withLocale(Locale("RU", "ru")))
        return if (time != null) {
            "$date $time"
        } else {
            date
        }
    }

    companion object {
        /**
         * Compared against the published date's UTC "HH:mm" text to decide whether the time is
         * left out.
         */
        const val EMPTY_TIME_UTC = "21:00"
    }


}
