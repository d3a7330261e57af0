package ru.lorveren.moretv.modules.player.player.vod.sea

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elbenia.mobile.databinding.FragmentPlayerOverlayVodBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayAutoSwitchBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayControlsVodBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayProgressBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlaySplashScreenVodBinding
import com.elbenia.mobile.databinding.ViewPlayerOverlayToolbarVodBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.SeasonType
import ru.lorveren.moretv.common.modules.player.VodItem
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.BlockableOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.FrameLayoutOverlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.Overlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlaySwitchPlay
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithAutoSwitch
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithQuality
import ru.lorveren.moretv.common.modules.player.types.playercontroller.DisableableRestartWatching
import ru.lorveren.moretv.common.modules.player.types.playercontroller.HandleSearchAgainBtn
import ru.lorveren.moretv.common.player.BaseComposition
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector
import ru.lorveren.moretv.modules.player.OverlayAnalyticsHandler
import ru.lorveren.moretv.modules.player.OverlayOptionView
import ru.lorveren.moretv.modules.player.player.vod.AnimatedVodOverlay
import ru.lorveren.moretv.modules.player.player.vod.TapRewindOverlay

open class VodOverlay<ItemType: VodItem, DelegateType> :
    AnimatedVodOverlay<ItemType, DelegateType>(),
    KoinComponent,
    KodeinGlobalAware,
    OverlayWithProgress,
    BlockableOverlay,
    FrameLayoutOverlay,
    OverlayWithQuality,
    OverlayWithAutoSwitch,
    OverlaySwitchPlay,
    DisableableRestartWatching,
    HandleSearchAgainBtn,
    TapRewindOverlay
    where DelegateType: BaseComposition<*, *, *>,
          DelegateType: OverlayWithProgress.Delegate,
          DelegateType: Overlay.Delegate,
          DelegateType: FrameLayoutOverlay.Delegate,
          DelegateType: OverlayWithQuality.Delegate,
          DelegateType: OverlayWithAutoSwitch.Delegate,
          DelegateType: TrackSelector,
          DelegateType: OverlayAnalyticsHandler {

    private var autoSwitchBinding: ViewPlayerOverlayAutoSwitchBinding? = null
    private var controlsBinding: ViewPlayerOverlayControlsVodBinding? = null
    private var inFavourites = false
    private var progressBinding: ViewPlayerOverlayProgressBinding? = null
    private var projectId: Int? = null
    private var splashScreenBinding: ViewPlayerOverlaySplashScreenVodBinding? = null
    private var toolbarBinding: ViewPlayerOverlayToolbarVodBinding? = null
    private lateinit var binding: FragmentPlayerOverlayVodBinding
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private lateinit var viewModel: OverlayViewModel

    // Fills the toolbar from the item's project and season, then loads purchase, promo and
    // favourite state. The item, its info and its project must be non-null, or the `!!` below
    // throws.
    private fun bindProjectName(newState: OverlayViewModel) {
        val title = newState.item?.info?.season
        val subtitle = newState.item?.info?.track?.numInSeason
        val project = newState.item?.info?.project

        toolbarBinding?.projectName?.apply {
            text = newState.item?.info?.project?.title ?: ""
        }

        // Reset to visible on every bind so a subtitle hidden for an earlier item shows again.
        toolbarBinding?.projectSubtitle?.visibility = View.VISIBLE

        // The subtitle shows only for a normal season of a series that has both a season number
        // and an episode number. Otherwise it is hidden.
        if (title?.number == null ||
            subtitle == null ||
            title?.viewType != SeasonType.NORMAL ||
            project?.type != Project.ProjectType.SERIES) {
            toolbarBinding?.projectSubtitle?.visibility = View.GONE
        } else {
            toolbarBinding?.projectSubtitle?.text = "${title?.number} C\u0435\u0437\u043e\u043d $subtitle \u0441\u0435\u0440\u0438\u044f"
        }

        projectId = newState.item!!.info!!.project!!.id
        setPurchaseProduct(getPurchaseService().getAvailableForBuyProduct())
        changePromoView()
        var inFavourites = false
        val currentUser = getUserService().currentUser
        // Anonymous or missing users skip the lookup, so the favourite field and view keep their
        // previous state.
        if (currentUser != null && !currentUser.isAnonymous()) {
            // The favourites lookup runs off the main thread. Only the final state update goes
            // back to Main.
            GlobalScope.launch {
                // Check whether the current project is among the user's favourites
                getFavouritesRepository().getCheck().getOrNull()?.let { favouritesCheck ->
                    if (favouritesCheck.isNotEmpty()) {
                        inFavourites = favouritesCheck.any {
                            val matches = it.externalId == newState.item!!.info!!.project!!.id
                            matches
                        }
                    }
                }
                // The local result is copied into the field before the view is updated.
                this@VodOverlay.inFavourites = inFavourites
                withContext(Dispatchers.Main) {
                    updateFavouriteState(inFavourites)
                }
            }
        }
    }

    override fun detachFromContainer() {
        // Cleared before detaching so the screen may sleep once the overlay is gone.
        view?.keepScreenOn = false
        super.detachFromContainer()
    }

    override fun loadLayout(container: ViewGroup): View {
        // The root is not attached here (`false`). The caller adds the returned view to the
        // container.
        binding = FragmentPlayerOverlayVodBinding.inflate(
            LayoutInflater.from(container.context),
            container, false
        )

        // Each sub-binding is bound to the same root, so its views must be present inside this
        // layout.
        splashScreenBinding = ViewPlayerOverlaySplashScreenVodBinding.bind(binding.root)
        progressBinding = ViewPlayerOverlayProgressBinding.bind(binding.root)
        autoSwitchBinding = ViewPlayerOverlayAutoSwitchBinding.bind(binding.root)
        toolbarBinding = ViewPlayerOverlayToolbarVodBinding.bind(binding.root)
        controlsBinding = ViewPlayerOverlayControlsVodBinding.bind(binding.root)

        return binding.root
    }

    // Needs `binding` and `viewModel` to be initialised first. Does nothing when no container is
    // passed.
    private fun setupOptionContainerType(optionContainer: View?) {
        optionContainer?.let {
            // A movie maps to vod, a missing type to unknown, and any other type to serial.
            binding.optionContainer.type = when(viewModel.item?.info?.project?.type) {
                Project.ProjectType.MOVIE -> OverlayOptionView.ViewType.vod
                null -> OverlayOptionView.ViewType.unknown
                else -> OverlayOptionView.ViewType.serial
            }
        }
    }
}
