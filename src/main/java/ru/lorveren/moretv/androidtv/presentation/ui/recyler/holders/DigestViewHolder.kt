/*
 * Binds one DigestCard to a DigestSearchView, showing its title and reporting the card to the
 * listener when clicked.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.recyler.holders

import androidx.recyclerview.widget.RecyclerView
import ru.lorveren.moretv.androidtv.presentation.ui.recyler.listeners.OnItemClickListener
import ru.lorveren.moretv.androidtv.presentation.ui.recyler.views.DigestSearchView
import ru.lorveren.moretv.common.models.DigestCard

class DigestViewHolder(private val view: DigestSearchView, private val listener: OnItemClickListener) :
    RecyclerView.ViewHolder(view) {

    private var digest: DigestCard? = null

    fun bindData(digest: DigestCard) {
        this.digest = digest
        view.itemText = digest.title
        // The lambda reads the stored field at click time, so after a rebind it reports the newest
        // card; each bind replaces the earlier click listener.
        view.setOnClickListener {
            this.digest?.let(listener::onItemClick)
        }
    }
}
