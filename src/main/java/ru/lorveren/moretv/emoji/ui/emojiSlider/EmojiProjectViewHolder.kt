/*
 * Binds one project card. It loads the first JPEG poster with Coil, using a crossfade, a
 * placeholder and rounded corners, and shows the text title only when the image fails to load.
 * create inflates the item layout without attaching it to the parent.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transform.RoundedCornersTransformation

import ru.lorveren.moretv.core_ui_common.utils.getDp
import ru.lorveren.moretv.emoji.R
import ru.lorveren.moretv.emoji.databinding.ItemEmojiProjectBinding
import ru.lorveren.moretv.emoji.domain.model.EmojiProject

class EmojiProjectViewHolder(
    val binding: ItemEmojiProjectBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(project: EmojiProject) {
        // A null gallery, an empty list or a missing URL gives null request data, which Coil
        // reports as an error, so the title is shown.
        binding.ivProjectCard.load(
            project.projectPosterGallery.jpeg?.getOrNull(0)?.url
        ) {
            crossfade(true)
            placeholder(R.drawable.emoji_project_placeholder)
            // The corner radius is 32 passed through getDp.
            transformations(RoundedCornersTransformation(32.getDp().toFloat()))

            listener(onError = { _, _ ->
                binding.tvTitle.isVisible = true
            }, onSuccess = { _, res ->
                with(res.drawable as? BitmapDrawable) {
                    // Only bitmap drawables get anti-aliasing; any other result is left as it is.
                    this?.setAntiAlias(true)
                }
                binding.tvTitle.isVisible = false
            })
        }

        // The title text is set on every bind, so it is ready whenever a failed load makes it
        // visible.
        binding.tvTitle.text = project.title
    }

    companion object {
        fun create(parent: ViewGroup): EmojiProjectViewHolder {
            return ItemEmojiProjectBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ).let(::EmojiProjectViewHolder)
        }
    }
}
