/*
 * Shows one project's poster gallery in an inflated row and makes the row focusable and clickable.
 * The holder is its own focus listener, so each focus change starts an animation on the row.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project.recyclerview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.ui.views.startFocusAnimation
import ru.lorveren.moretv.common.models.PersonProjectCard
import ru.lorveren.moretv.common.ui.GalleryImageView

class FilmographyViewHolder (private val iV: View) : RecyclerView.ViewHolder(iV), View.OnFocusChangeListener {

    fun bindData (personProjectCard: PersonProjectCard, listener: OnFilmProjectItemListener) {
        iV.findViewById<GalleryImageView>(R.id.galleryView).gallery = personProjectCard.projectPosterGallery
        // Focus and click handlers are set again on every bind, so a recycled row reports the card
        // it now shows.
        iV.isFocusable = true
        iV.onFocusChangeListener = this
        iV.setOnClickListener{
            listener.onItemClicked(personProjectCard)
        }
    }

    override fun onFocusChange(view: View, focused: Boolean) {
        // Passes the focus state and the fixed factor 1.1875 to startFocusAnimation.
        view.startFocusAnimation(focused, 1.1875f)
    }
}
