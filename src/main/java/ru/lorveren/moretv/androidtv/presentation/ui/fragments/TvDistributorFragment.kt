package ru.lorveren.moretv.androidtv.presentation.ui.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import ru.lorveren.moretv.R
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.common.modules.distributor.Distributor
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.widgets_new.ShelfFragment
import ru.lorveren.moretv.common.widgets_new.layouts.convert
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.databinding.FragmentDistributorBinding

class TvDistributorFragment :
    ShelfFragment<TvDistributorBone>(R.layout.fragment_distributor),
    FocusHandler by FocusHandler.Default(),
    DataSource.Listener {

    private val binding: FragmentDistributorBinding by viewBinding(CreateMethod.BIND)

    override val layoutView: WidgetLayoutView get() = binding.distributorGrid

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // подписываемся на обновления источника данных для обновления картинок логотипа и подложки
        bone.distributorDataSource.listeners.addDelegate(this)
        // Called right after subscribing so the images show at once if data is already loaded.
        updateLogo()

        // подписка на расстановку нач фокуса на первый открытый экран:
        // ждём, пока лейаут грида перестанет быть гридом по умолчанию
        if (bone.isFirstOpenBone) {
            binding.distributorGrid.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Reference check: the listener stays attached while the sub-layouts are
                        // still the default grid object. Focus is placed only after a different
                        // layout has been laid out.
                        if (bone.layout?.subLayouts === MainBone.defaultGrid) return

                        // Removed once a card has taken the focus (the grid's cards come after its
                        // layout), so the focus setup runs once, not on every later layout pass.
                        if (setupFirstFocus()) binding.distributorGrid.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            )
        }
    }

    // расстановка фокуса - находим элемент, который находится в самом верхнем и левом углу
    private fun setupFirstFocus(): Boolean {
        if (bone.isFirstOpenBone) {
            // координаты каждого видимого фокусируемого виджета относительно начала грида
            val focused = binding.distributorGrid.getAllNestedFocusableAndVisibleWidgetView()
                .map { it to layoutView.convert(Point(0.0, 0.0), it) }
                .minWithOrNull(compareBy({ it.second.y }, { it.second.x }))
                ?.first
                ?.requestFocus()
            if (focused != true) return false

            // Cleared once a widget has the focus, so the first-focus attempt happens only once per bone.
            bone.isFirstOpenBone = false
        }
        return true
    }

    // обновляем изображения для логотипа и подложки по первому дистрибьютору из источника данных
    private fun updateLogo() {
        // With an empty data source the current logo and background images stay unchanged.
        val distributor: Distributor = bone.distributorDataSource.data.firstOrNull()
            ?: return

        binding.logo.gallery = distributor.distributorLogoGallery
        binding.navBarBackground.gallery = distributor.distributorSubstrateGallery
    }

    override fun dataSourceStateChanged() {
        updateLogo()
    }

    override fun dataSourceUpdateFailed(error: Throwable) = Unit

    override fun onDestroyView() {
        bone.distributorDataSource.listeners.removeDelegate(this)
        super.onDestroyView()
    }

    override fun widgetLayoutViewLaidOut() = Unit
}
