/*
 * Shows a project's description card: cover gallery, text, rating label, first country and genre,
 * release year, age limit, an announce overlay with the first publication date, and a badge.
 * Setting item binds the project at once. On the next pre-draw pass, after layout, the description
 * text is replaced with an ellipsized version built against the laid-out text view. valueForPoint
 * wraps the current project in ProjectDescription, or gives null when getValue has none.
 */
package ru.lorveren.moretv.ui.widgets_new.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.elbenia.mobile.databinding.ViewDescriptionBinding
import com.github.debop.kodatimes.asUtc
import com.github.debop.kodatimes.toDateTime
import org.joda.time.DateTime
import org.kodein.di.conf.KodeinGlobalAware
import ru.lorveren.moretv.cast.R
import ru.lorveren.moretv.common.extensions.setTextOrGone
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.extensions.getMonthAsText
import ru.lorveren.moretv.common.extensions.getMonthOfTheYearAsText
import ru.lorveren.moretv.common.extensions.getTimeOfDayAsText
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.models.prepareAndSetBadge
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.getValue
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.core.extensions.ellipsizeDescription
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.ui.widgets_new.models.ProjectDescription
import java.util.Locale

class DescriptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    WidgetView<Project>,
    KodeinGlobalAware {

    private val binding: ViewDescriptionBinding =
        ViewDescriptionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A null value leaves earlier bindings untouched. Each assignment with a project adds a fresh
     * one-shot listener for that project. The listener removes itself before doing any work, so it
     * runs once, and returns true so the frame still draws.
     */
    override var item: WidgetItem<Project> by didSet(invalidItem(this)) { it ->
        it.value?.let { project ->
            bindProject(project)
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    viewTreeObserver.removeOnPreDrawListener(this)

                    val string = project.ellipsizeDescription(context, binding.projectDescription)
                    binding.projectDescription.text = string

                    return true
                }
            })
        }
    }


    /**
     * The point is ignored. Any point in the view yields the same ProjectDescription, or null
     * while getValue returns null.
     */
    override fun valueForPoint(
        point: Point<Double>
    ): Any? {
        return getValue()?.let {
            ProjectDescription(it)
        }
    }

    private fun bindProject(project: Project) {
        // Brief is used unless it is null or blank, in which case description is used. This is the
        // raw text shown until the pre-draw listener replaces it.
        binding.projectDescription.text =
            if (project.brief.isNullOrBlank()) project.description else project.brief
        binding.projectCoverImage.gallery = project.projectPosterGallery
        // The label is hidden first, so a null rating, which skips the let block, still clears a
        // label left by a recycled earlier project.
        binding.projectRating.visibility = View.GONE
        project.ratingKinopoisk?.toFloat()?.let {
            // Zero or negative ratings stay hidden. The colour test uses the raw value, not the
            // rounded text. For example, 7.0 shows "7.0" on green, while 6.46 shows "6.5" on grey
            // because 6.46 < 6.5. Locale.ROOT keeps a dot as the decimal separator.
            if (it > 0f) {
                binding.projectRating.text = String.format(Locale.ROOT, "%.1f", it)
                binding.projectRating.setBackgroundResource(
                    if (it >= 6.5f) R.drawable.background_green_0_corners_6dp else R.drawable.background_grey_0_corners_6dp
                )
                binding.projectRating.visibility = View.VISIBLE
            } else {
                binding.projectRating.visibility = View.GONE
            }
        }
        // Only the first country and the first genre are shown. An empty list passes null to
        // setTextOrGone.
        binding.projectCountry.setTextOrGone(project.countries.firstOrNull()?.label)
        binding.projectGenre.setTextOrGone(project.genres.firstOrNull()?.label)
        binding.projectYear.text = DateTime(project.releaseDate).year.toString()
        binding.projectAge.text = "${project.minAge}+"
        // The overlay appears only for announce projects with a first publication date. Every
        // other case hides it, which also resets a recycled view.
        if (project.viewType === TrackType.ANNOUNCE && project.firstPublishedAt != null) {
            binding.frameBlackout.visibility = View.VISIBLE
            // The !! is covered by the null check above. The date is read in UTC, so the hour and
            // day below are UTC values.
            val dateTime = project.firstPublishedAt!!.toDateTime().asUtc()
            // A nonzero UTC hour shows month text plus time of day. Exactly midnight UTC shows the
            // day number plus month-of-year text instead; for example, 00:00 UTC on the 5th puts
            // "5" in seoTimeTv.
            if (dateTime.hourOfDay != 0) {
                binding.seoMonthTv.text = dateTime.getMonthAsText()
                binding.seoTimeTv.text = dateTime.getTimeOfDayAsText()
            } else {
                binding.seoTimeTv.text = dateTime.dayOfMonth.toString()
                binding.seoMonthTv.text = dateTime.getMonthOfTheYearAsText()
            }
        } else {
            binding.frameBlackout.visibility = View.GONE
        }
        // Badge work is posted to the cover view's queue, so it runs after the current binding
        // pass. The badge is prepared only when present and isValid returns true, and the label is
        // hidden otherwise.
        binding.projectCoverImage.post {
            val shouldShowBadge = project.badge?.isValid() == true
            if (shouldShowBadge) {
                project.badge!!.prepareAndSetBadge(binding.tvBadgeText, 0, context.isTablet(), true)
            }
            binding.tvBadgeText.setVisibleOrGone(shouldShowBadge)
        }
    }


}
