/*
 * Loads one digest's cards through the digest repository, keyed by the digest id, with three null
 * placeholders shown until then. Each fetch picks the card style from the data's square flag and
 * turns the fetched data into the card list.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.common.models.DigestCardData
import ru.lorveren.moretv.common.services.repos.DigestsRepository

class DigestDataSource(digestId: Int, name: String? = null) :
    RepositoryDataSource<DigestCard, Int, DigestCardData>(
        digestId,
        repo,
        List(3) { null }
    ) {

    // Set only as a side effect of onFetch, so it is accurate only after a fetch.
    var digestCardStyle = DigestCard.DigestCardStyle.RECTANGLE

    override fun onFetch(value: DigestCardData): List<DigestCard> {
        digestCardStyle =
            if (value.isSquare) DigestCard.DigestCardStyle.SQUARE
            else DigestCard.DigestCardStyle.RECTANGLE
        return if(value.isSquare) {
            // For square digests, each image format keeps only entries with an aspect ratio of
            // exactly 1.0. For example, JPEGs with ratios 1.0 and 1.5 leave just the 1.0 one. Null
            // items give an empty list.
            value.items?.map {
                val filteredGallery = it.digestGallery?.let {g ->
                    g.copy(
                        jpeg = g.jpeg?.filter { jpeg -> jpeg.aspectRatio == 1.0 },
                        png = g.png?.filter { png -> png.aspectRatio == 1.0 },
                        svg = g.svg?.filter { svg -> svg.aspectRatio == 1.0 }
                    )
                }
                it.copy(
                    digestGallery = filteredGallery
                )
            } ?: listOf()
        } else {
            value.items ?: listOf()
        }
    }

    // The repository sits in the companion object so the constructor's superclass call can use it
    // before any instance exists.
    companion object : KodeinGlobalAware {
        private val repo by instance<DigestsRepository>()
    }
}
