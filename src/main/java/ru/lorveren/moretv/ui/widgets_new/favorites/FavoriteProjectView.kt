/*
 * Shows one favorite project card: title, a year, country and genre line, a purchase label, a
 * poster cover and an optional badge. The didSet block on item fills these views from the card's
 * project. It uses PurchaseService from the global Kodein container and a tablet flag read once
 * from the context. The badge waits for a post on the cover so its size can come from the laid-out
 * cover width.
 */
package ru.lorveren.moretv.ui.widgets_new.favorites

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.elbenia.mobile.databinding.ViewFavoriteProjectBinding

import org.joda.time.DateTime
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.extensions.getPxInt
import ru.lorveren.moretv.common.extensions.setTextOrGone
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.prepareAndSetBadge
import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.common.models.ProjectCardWithPosition
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.common.widgets_new.widgets.value
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.purchase_api.PurchaseService

class FavoriteProjectView : ConstraintLayout, WidgetView<FavoriteProjectCard>, KodeinGlobalAware
{
    
    ////////////////////////////////////////////////////////////////////////
    // Properties
    ////////////////////////////////////////////////////////////////////////
    
    private val binding = ViewFavoriteProjectBinding.inflate(LayoutInflater.from(context), this)
    
    override var item: WidgetItem<FavoriteProjectCard> by didSet(invalidItem())
    {
        // With no value or no project nothing is changed, so the views keep what an earlier item
        // set.
        it.value?.project?.let { project ->
            binding.projectName.setTextOrGone(project.title)
    
            val year = DateTime(project.releaseDate).year
            val countryLabel = project.countries?.firstOrNull()?.label ?: ""
            val genreLabel = project.genres?.firstOrNull()?.label ?: ""
            // Only the first country and genre are used, and missing lists give empty labels: a
            // 2019 release with no countries yields "2019, " then a newline and the genre.
            val metaText = "$year, $countryLabel\n$genreLabel"
            binding.projectMeta.setTextOrGone(metaText)
            
            // The label is hidden whenever any subscription is active, whatever this project's own
            // subscription type is.
            val subscriptionTypeText = if (purchaseService.activeSubscription != null) View.GONE else View.VISIBLE
            binding.projectPurchase.visibility = subscriptionTypeText
            binding.projectPurchase.text = project.subscriptionType!!.text
    
    
            binding.projectCoverImage.gallery = project.projectPosterGallery
    
            // Badge size depends on the cover width, which is only known after layout
            binding.projectCoverImage.post {
                // The badge shows only with a valid badge and a non-null poster gallery; otherwise
                // it is hidden below.
                val needShowBadge = project.badge?.isValid() == true && project.projectPosterGallery != null
                if (needShowBadge)
                {
                    // The cover's width is zero until layout, hence the post.
                    val badgeTextSize = binding.projectCoverImage.width.getPxInt()
                    prepareAndSetBadge(project.badge!!, binding.tvBadgeText, badgeTextSize, isTablet)
                }
        
                binding.tvBadgeText.setVisibleOrGone(needShowBadge)
            }
            
        }
    }
    
    // Resolved lazily from the global Kodein container.
    private val purchaseService: PurchaseService by instance<PurchaseService>()
    
    private val isTablet: Boolean = context.isTablet()
    
    // The point is ignored and the position is always 1; there is no result without a value and
    // project.
    override fun valueForPoint(point: Point<Double>): Any? =
        value?.project?.let { ProjectCardWithPosition(it, 1) }
    
    
    ////////////////////////////////////////////////////////////////////////
    // Initialization
    ////////////////////////////////////////////////////////////////////////
    
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)
    
}
