/*
 * Builds the cover-screen model for one project from a TrackFullInfoData by combining favourite
 * and impression lookups, purchase and subscription state, a season count and the project's own
 * fields. The work runs in one pass: repository lookups first, then the play-button choice, then
 * the sale block, then the season count, and finally everything is passed to ProjectCoverData.
 * Nothing is cached between calls; the only fields are the injected collaborators.
 */
package ru.lorveren.moretv.project.data.repository

import org.joda.time.DateTime

import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository
import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.project.domain.use_case.AvodWidgetShowUseCase
import ru.lorveren.moretv.project_module.project_api.data.models.ui.Impression
import ru.lorveren.moretv.project_module.project_api.data.models.ui.PlayButtonData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.ProjectCoverData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.SaleData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.TrackFullInfoData
import ru.lorveren.moretv.project_module.project_api.data.repository.ProjectCoverDataRepository
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.ProductType
import ru.lorveren.moretv.tracks.domain.repositories.SeasonsRepository

class ProjectCoverDataRepositoryImpl(
    private val favoritesRepository: FavoritesRepository,
    private val impressionsRepository: ImpressionsRepository,
    private val purchaseService: PurchaseService,
    private val seasonsRepository: SeasonsRepository,
    private val avodWidgetShowUseCase: AvodWidgetShowUseCase
) : ProjectCoverDataRepository {
    override suspend fun getProjectCoverData(trackFullInfoData: TrackFullInfoData): ProjectCoverData {
        val isFavourite: Boolean =
            favoritesRepository.checkInFavourites(trackFullInfoData.project.id)
        // Only like and dislike map to a visible impression; any other value from the repository
        // falls back to Impression.Default.
        val impression =
            when (impressionsRepository.checkInImpressions(trackFullInfoData.project.id)) {
                ImpressionsType.like -> Impression.Like
                ImpressionsType.dislike -> Impression.Dislike
                else -> Impression.Default
            }
        val availableForBuyProduct = purchaseService.availableForBuyProduct
        val playButtonData: PlayButtonData
        val subscription: PaymentSubscriptionV3? = purchaseService.activeSubscription
        // A subscription on hold counts as inactive, so the project's subscription-type text is
        // still shown to a held subscriber.
        val isActive: Boolean = subscription != null && !subscription.isHold
        // Missing availability is treated as not available, which drives both the hold button and
        // the widget flag passed at the end.
        val isAvailable: Boolean = trackFullInfoData.project.availability?.isAvailable ?: false
        val productType: ProductType? = availableForBuyProduct?.type

        val subscriptionText = if (!isActive)
            trackFullInfoData.project.availability?.subscriptionType?.text
        else
            null

        // Branch order sets priority: a held subscription on an unavailable project wins even over
        // partial progress, then any non-zero view percent (for example 0.35) gives continue
        // watching, and only then is the offered product type checked.
        playButtonData = if (subscription?.isHold == true && !isAvailable) {
            PlayButtonData(textRes = R.string.subscription_hold)
        } else if ((trackFullInfoData.track.view?.percent ?: 0.0f) != 0.0f) {
            PlayButtonData(textRes = R.string.continue_watching)
        } else when (productType) {
            ProductType.trial -> PlayButtonData(textRes = R.string.free_watch)
            else -> when (trackFullInfoData.project.type) {
                Project.ProjectType.SHOWS, Project.ProjectType.SERIES -> {
                    // Episode text needs both a non-zero episode number and a known season; for
                    // example season 2 and episode 5 give the arguments "2" and "5", while
                    // numInSeason 0 falls back to the film text.
                    if (trackFullInfoData.track.numInSeason != 0 && trackFullInfoData.season != null) {
                        PlayButtonData(
                            textRes = R.string.watch_tv_show,
                            textArguments = listOf(
                                trackFullInfoData.season!!.number.toString(),
                                trackFullInfoData.track.numInSeason.toString()
                            )
                        )
                    } else {
                        PlayButtonData(
                            textRes = R.string.watch_film,
                        )
                    }
                }
                else -> PlayButtonData(textRes = R.string.watch_film)
            }
        }

        // A zero track id, an announce view type or a promo view type makes the cover a non-track
        // cover.
        val isTrack: Boolean = (trackFullInfoData.track.id != 0)
                && ((trackFullInfoData.project.viewType != TrackType.ANNOUNCE)
                && (trackFullInfoData.project.viewType != TrackType.PROMO))

        val trialTitle: String? = availableForBuyProduct?.freeTrialPeriod?.daysString
        val offerTitle: String? = availableForBuyProduct?.introductoryPeriod?.projectCoverTitle
        // A sale block appears only when the track has no preview duration and the project is not
        // available; a trial or offer whose title text is null also ends as Unavailable.
        val saleData: SaleData = if (trackFullInfoData.track.previewDuration == null) {
            if (trackFullInfoData.project.availability?.isAvailable != true) {
                if (productType == ProductType.trial && trialTitle != null) {
                    SaleData.Trial(
                        textRes = R.string.subscription_invite_text_in_cover,
                        days = trialTitle
                    )
                } else if (productType == ProductType.offer && offerTitle != null) {
                    SaleData.Offer(
                        text = offerTitle
                    )
                } else {
                    SaleData.Unavailable
                }
            } else SaleData.Unavailable
        }
        else SaleData.Unavailable

        // Only SERIES projects are counted, so SHOWS always get 0. The cached season list is tried
        // before getSeasons, and 0 results if both return null.
        val seasonsQuantity = if (trackFullInfoData.project.type == Project.ProjectType.SERIES) {
            val seasons = seasonsRepository.getProjectSeasonsFromCache( trackFullInfoData.project.id)
                ?: seasonsRepository.getSeasons(trackFullInfoData.project.id)
            // Only entries whose title names a season are counted
            seasons?.filter { it.title.lowercase().contains("сезон") }?.size ?: 0
        } else 0
        // Arguments are positional, so their order must match the ProjectCoverData constructor. A
        // null title becomes an empty string. Only the first genre and the first country are kept,
        // and the release date is reduced to its year through Joda DateTime.
        return ProjectCoverData(
            trackFullInfoData.project.id,
            isFavourite,
            false,
            impression,
            false,
            trackFullInfoData.project.projectCoverGallery,
            subscriptionText,
            trackFullInfoData.project.title ?: "",
            playButtonData,
            isTrack,
            saleData,
            trackFullInfoData.trailerTrack?.id,
            trackFullInfoData.project.brief,
            trackFullInfoData.project.description,
            trackFullInfoData.project.minAge,
            seasonsQuantity,
            trackFullInfoData.project.ratingIMDB,
            trackFullInfoData.project.ratingKinopoisk,
            trackFullInfoData.project.releaseDate?.let { DateTime(it).year.toString() },
            trackFullInfoData.project.genres?.firstOrNull()?.label,
            trackFullInfoData.project.countries?.firstOrNull()?.label,
            avodWidgetShowUseCase.invoke(isAvailable = isAvailable),
            trackFullInfoData.project.projectLogoGallery
        )
    }
}
