/*
 * Shows a project screen built from widget shelves and keeps the toolbar, status bar and scroll
 * position in step with the fragment lifecycle and its bone. onViewCreated computes the scroll
 * threshold that later scroll callbacks compare against, so it must run before scrolling starts. A
 * differ fades the toolbar in or out only when the content crosses that threshold. On resume and
 * on bone changes the screen refreshes the toolbar title and scrolls to the last remembered track.
 * Pause and stop undo the status bar change and call the bone's cover-player stop.
 */
package ru.lorveren.moretv.modules.project

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentProjectInfoBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import pro.horovodovodo4ka.bones.persistance.BonePersisterInterface
import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.px
import ru.lorveren.moretv.common.extensions.setVisibleOrInvisible
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.utils.Brackets
import ru.lorveren.moretv.common.utils.LateinitInteger
import ru.lorveren.moretv.common.utils.statesystem.Differ
import ru.lorveren.moretv.common.utils.statesystem.monoDiffer
import ru.lorveren.moretv.common.widgets_new.ShelfFragment
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider

class ProjectFragment :
  ShelfFragment<ProjectBone>(R.layout.fragment_project_info),
  BonePersisterInterface<ProjectBone>,
  KodeinGlobalAware {

  private val binding by viewBinding<FragmentProjectInfoBinding>(CreateMethod.BIND)

  override val layoutView get() = binding.layoutContainer

  override fun widgetLayoutUpdated() {
    super.widgetLayoutUpdated()
    bone.rebuildLayout()
  }

  override fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) {
    super.widgetLayoutViewDidScroll(layoutView)
    // The block runs on each scroll, so the toolbar fades only while the differ sees the "scrolled
    // past" flag flip; the transition targets the toolbar.
    screenScrolledToToolbar.compareAndReact(layoutView.contentOffset.y.toInt() > scrollOffsetToHideToolbar) {
      binding.appbar.run {
        TransitionManager.beginDelayedTransition(toolbar, Fade())
        toolbarLayout.setVisibleOrInvisible(layoutView.contentOffset.y.toInt() > scrollOffsetToHideToolbar)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.appbar.run {
      addNavigationToToolbar(toolbar, ru.lorveren.moretv.cast.R.drawable.ic_arrow_back_white)
      toolbar.applyStatusBarOffset()
      // The first lambda obtains the typed array and the second reads index 0. If the attribute is
      // missing, the 0F default makes the threshold 0.
      val actionBarSize = Brackets.styledAttributes({
        requireContext().theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
      }) { styledAttributes ->
        styledAttributes.getDimension(0, 0F).toInt()
      }
      // The threshold is one and a half action-bar heights passed through px. For example, an
      // action bar of 56 gives 84 before the conversion.
      scrollOffsetToHideToolbar = (actionBarSize * 1.5).px.toInt()
      // Starting invisible matches the differ's initial false, so the first fade happens only when
      // content crosses the threshold.
      toolbarLayout.visibility = View.INVISIBLE
      setNewToolbarTitle()
    }
    binding.frameWithProgress.setOnClickListener { /* intentionally empty: keeps the view clickable */ }
  }

  fun scrollToTop() {
    // layoutView reads the binding, which exists only while the fragment has a view.
    if (view != null) layoutView.scrollToTop()
  }

  override fun onResume() {
    super.onResume()
    // onBoneChanged returns early unless resumed, so calling it here applies any bone changes that
    // arrived while paused.
    onBoneChanged()
    (activity as SystemUiControllerProvider)
      .provideSystemUiController()
      .makeStatusBarTransparent()
  }

  override fun onPause() {
    super.onPause()
    (activity as SystemUiControllerProvider)
      .provideSystemUiController()
      .restoreStatusBar()
  }

  override fun onStop() {
    bone.stopPlayerOnCover()
    super.onStop()
  }

  override fun onBoneChanged() {
    super.onBoneChanged()
    if (!isResumed) {
      return
    }
    setNewToolbarTitle()
    scrollToTrack()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    bone.configChanges()
  }

  private fun setNewToolbarTitle() {
    // The coroutine runs in lifecycleScope, so it is cancelled with the lifecycle. The title is
    // read off the main thread after 500 ms and set on Main. Each call launches its own job.
    lifecycleScope.launch(Dispatchers.IO) {
      delay(500)
      val title = bone.getTitle()
      withContext(Dispatchers.Main) {
        binding.appbar.toolbar.title = title
      }
    }
  }


  private fun scrollToTrack() {
    if (!isResumed) {
      return
    }
    bone.lastTrackId?.let { lastTrackId ->
      if (layoutView.makeItemVisible(false, true) {
          val track = (it as? WidgetItem)?.value as? Track
          track != null && track.id == lastTrackId
        }) {
        bone.lastTrackId = null
      }
    }
  }


  private val screenScrolledToToolbar: Differ<Boolean, Boolean> = monoDiffer(false)

  /**
   * The value is assigned in onViewCreated and read on every scroll.
   */
  private var scrollOffsetToHideToolbar by LateinitInteger()
}
