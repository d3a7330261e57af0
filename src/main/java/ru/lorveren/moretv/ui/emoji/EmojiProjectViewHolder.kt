/*
 * Shows one project card. bind asks getBestImage for the poster version closest to a 374 × 264 dp
 * target, then loads it with Glide using full disk caching and a placeholder, with centre-inside
 * fitting and rounded corners. The title is shown only as a fallback when loading fails.
 */
package ru.lorveren.moretv.ui.emoji

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.ItemEmojiProjectBinding

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.ui.getBestImage
import ru.lorveren.moretv.common.extensions.getDp

class EmojiProjectViewHolder(val binding: ItemEmojiProjectBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(project: ProjectCard) {
        Glide.with(binding.ivProjectCard)
            .load(getBestImage(project.projectPosterGallery, getDp(374), getDp(264))?.url)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter())
            .placeholder(R.drawable.bg_catalog_placeholder)
            .addListener(object : RequestListener<Drawable> {
            // Returning false lets Glide still apply its usual failure handling to the target.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                binding.tvTitle.isVisible = true
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                (resource as? BitmapDrawable)?.setAntiAlias(true)
                // Holders are recycled, so a title left visible by an earlier failed load must be
                // hidden again here.
                binding.tvTitle.isVisible = false
                return false
            }
        }).transform(
            CenterInside(),
            RoundedCorners(getDp(16 * 2))
        )
            .into(binding.ivProjectCard)
        // The text is set on every bind, whatever the load outcome, because the listener may run
        // after bind returns and show the title then.
        binding.tvTitle.text = project.title
    }

    companion object {
        /**
         * The view is inflated with the parent's context and layout params but not attached,
         * because RecyclerView attaches it itself.
         */
        fun create(parent: ViewGroup): EmojiProjectViewHolder {
            return EmojiProjectViewHolder(
                ItemEmojiProjectBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ))
        }
    }
}
