/*
 * Shows one person's card (avatar, name, relations, biography) above a horizontal filmography
 * list, fed by the bone's personLiveData and projectsLiveData. onViewCreated subscribes to both
 * streams, makes the fragment the delegate of the widget layout view and reattaches whatever
 * layout the bone already holds. showPerson fills the text views and defers setting up the "full
 * description" button until after layout, so overflow can be measured. showProjects builds a new
 * RootLayout, stores it on the bone and hands it to the layout view. Taps on cards come back
 * through widgetItemDidTapped to bone.onItemClicked.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.load
import coil.transform.CircleCropTransformation

import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.TvDescriptionBone
import ru.lorveren.moretv.androidtv.widgets.castWidgets.PersonProjectCardsViewSource
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.NewProjectsHorizontalList
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.ProjectCardsSize
import ru.lorveren.moretv.androidtv.widgets.layouts.section.Section
import ru.lorveren.moretv.androidtv.widgets.layouts.section.SectionHeader
import ru.lorveren.moretv.androidtv.widgets.widgets.projectDescriptionWidget.TvDescription
import ru.lorveren.moretv.common.extensions.isOverFilled
import ru.lorveren.moretv.common.models.Person
import ru.lorveren.moretv.common.models.PersonProjectCard
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.common.widgets_new.layouts.horizontalScroll
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.widget
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentProjectCastBinding

class ProjectCastFragment : BaseFragment<ProjectCastBone>(R.layout.fragment_project_cast), KodeinGlobalAware,
    WidgetLayoutView.Delegate {

    /**
     * Bound to the fragment's existing view (CreateMethod.BIND), so it is usable only while the
     * view exists.
     */
    private val binding by viewBinding(FragmentProjectCastBinding::class.java, CreateMethod.BIND, emptyVbCallback())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use viewLifecycleOwner, so they end with the view and are registered again
        // when the view is recreated.
        bone.personLiveData.observe(viewLifecycleOwner) { showPerson(it) }

        bone.projectsLiveData.observe(viewLifecycleOwner) { showProjects(it) }

        binding.apply {
            pcFilmographyWidgetLayout.delegate = this@ProjectCastFragment
            // The layout comes from the bone, so a list built earlier is shown again after the
            // view is recreated. It is null until showProjects first runs, and then the ?. call
            // below does nothing.
            pcFilmographyWidgetLayout.layout = bone.layout
            pcFilmographyWidgetLayout.layout?.invalidateLayout()
        }
    }

    private fun showPerson(person: Person) {
        // The shimmer placeholder is hidden as soon as person data arrives.
        binding.pcShimmers.root.visibility = View.GONE
        // A null or empty photo skips loading and takes the elvis branch, which sets the static
        // circle avatar.
        person.photo?.takeIf { it.isNotEmpty() }?.let {
            binding.pcCastAvatar.load(it) {
                crossfade(true)
                transformations(CircleCropTransformation())
                placeholder(R.drawable.ic_avatar_in_circle)
            }
        } ?: run {
            binding.pcCastAvatar.setImageResource(R.drawable.ic_avatar_in_circle)
        }
        binding.pcCastName.text = person.movieNameRus
        binding.pcCastRelations.text = person.relations
        binding.pcCastDescription.text = person.biography

        // Wait for the description to be laid out to know whether it overflows
        binding.pcCastDescription.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first callback, so button setup and the focus
                // request happen once per showPerson call.
                binding.pcCastDescription.viewTreeObserver.removeOnGlobalLayoutListener(this)
                initFullDescriptionButton(person)
                // This runs after initFullDescriptionButton, so the button's visibility is already
                // set when focus is requested.
                binding.pcFullDescription.requestFocus()
            }
        })
    }

    private fun initFullDescriptionButton(person: Person) {
        // isOverFilled is read inside the global-layout callback because the text's fit is only
        // known after layout.
        binding.pcFullDescription.visibility = if (binding.pcCastDescription.isOverFilled) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The click handler is attached only when both name and biography are non-empty, which is
        // what makes the !! below non-null.
        if (
            binding.pcFullDescription.visibility == View.VISIBLE &&
            !person.movieNameRus.isNullOrEmpty() &&
            !person.biography.isNullOrEmpty()
        ) {
            binding.pcFullDescription.setOnClickListener {
                // Opens a description screen with the Russian name as its title and the biography
                // as its body.
                bone.show(
                    TvDescriptionBone(
                        TvDescription(
                            title = person.movieNameRus!!,
                            value = person.biography!!
                        )
                    )
                )
            }
        }
    }

    private fun showProjects(list: List<PersonProjectCard>) {
        // Each call replaces the whole layout rather than updating the old one. Storing it on the
        // bone lets onViewCreated reattach it.
        bone.layout = RootLayout(
            layouts = listOf(
                SectionHeader(
                    Section(
                        title = requireContext().getString(R.string.filmography),
                        actionValue = null,
                        showDot = false
                    ),
                    UIEdgeInsets(0.0, 60.0, 0.0, 0.0)
                ),
                NewProjectsHorizontalList(
                    widgets = listOf(
                        widget(
                            PersonProjectCardDataSource(list),
                            PersonProjectCardsViewSource
                        )
                    ),
                    itemSize = ProjectCardsSize.normal,
                    insets = UIEdgeInsets(0.0, 60.0, 40.0, 40.0)
                ).horizontalScroll()
            )
        ).apply {
            // The new layout starts with no remembered focus position.
            lastFocusedRect = Rect.ZERO
        }

        // Invalidation is needed after assignment for the new list to be laid out.
        binding.pcFilmographyWidgetLayout.layout = bone.layout
        binding.pcFilmographyWidgetLayout.layout?.invalidateLayout()
    }

    /**
     * Only PersonProjectCard values are forwarded; taps that carry any other value are ignored.
     */
    override fun widgetItemDidTapped(value: Any) {
        if (value is PersonProjectCard) {
            bone.onItemClicked(value)
        }
    }

    override fun onStart() {
        super.onStart()
        // The layout is invalidated again on every start, so the list is laid out anew when the
        // fragment becomes visible.
        binding.pcFilmographyWidgetLayout.layout?.invalidateLayout()
    }

    /**
     * Wraps a fixed list, so reset has nothing to clear.
     */
    class PersonProjectCardDataSource(projectCards: List<PersonProjectCard>) : DataSource<PersonProjectCard>() {
        override val data: List<PersonProjectCard> = projectCards

        override fun reset() {}
    }
}
