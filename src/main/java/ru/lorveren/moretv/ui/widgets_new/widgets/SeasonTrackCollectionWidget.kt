/*
 * Builds a track collection widget for one season id by pairing a SeasonsTracksDataSource with one
 * of two shared view sources. It also keeps a running maximum of the info block heights across its
 * item views. The companion factory is the only way to construct it, because the constructor is
 * private.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import android.widget.LinearLayout
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.SeasonsTracksDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class SeasonTrackCollectionWidget private constructor(
    override val uuid: Int,
    ds: DataSource<Track>,
    vs: ViewSource<Track>,
    name: String? = null
) : AbstractWidget<Track>(ds, vs, name) {
    companion object {
        operator fun invoke(id: Int, clickableDescription: Boolean = false, name: String? = null): SeasonTrackCollectionWidget {
            // The uuid is the hashCode of the string "seasons_tracks/<id>", so widgets built for
            // the same id get the same uuid. Distinct ids can still collide, since String.hashCode
            // is 32-bit.
            val h = "seasons_tracks/$id".hashCode()
            return SeasonTrackCollectionWidget(h, SeasonsTracksDataSource(id), clickableDescription.let { if(it) trackSeasonViewSourceClickableDescription else trackSeasonViewSource}, name)
        }
    }

    /**
     * This value only ever grows through the infoBlockHeight getter and is never reset there, so
     * it keeps the largest height seen even after views shrink or are replaced.
     */
    var maxInfoBlockHeight: Int = 0

    // Raises maxInfoBlockHeight to the tallest info block among the item views and returns it
    val infoBlockHeight: Int
        get() {
            items.forEach {
                // Items whose view is null, or whose view has no llInfo block, are skipped.
                it.view?.let {view ->
                    val infoView  = view.findViewById<LinearLayout>(R.id.llInfo)
                    infoView?.let {
                        if(maxInfoBlockHeight < infoView.height) maxInfoBlockHeight = infoView.height
                    }
                }
            }
            return maxInfoBlockHeight;
        }
}
