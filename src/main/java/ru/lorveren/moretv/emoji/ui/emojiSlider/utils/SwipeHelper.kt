package ru.lorveren.moretv.emoji.ui.emojiSlider.utils

import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.delay
import ru.lorveren.moretv.emoji.ui.emojiSlider.model.EmojiType

/**
 * Контроллер, работающий с анимацией handle-view при свайпе карточки
 * handle-view - view, которая непосредственно анимируется
 */
class SwipeHelper {

    /**
     * Анимация скрытия и броска карточки в сторону. делает view неактивной
     * @param view Это view, с которой работает эта функция
     * @param x Точка, в которую анимируется view
     * @param action колбек при окончании анимации
     */
    suspend fun swipeViewWithTranslationAndFade(
        view: View,
        x: Float, //конечная позиция, куда должна броситься карточка
        action: suspend () -> Unit, //блок кода который будет вызван после окончания анимации
    ) {
        // делаем view неактивной
        view.isEnabled = false

        // анимация скрытия и броска в сторону
        view.animate()
            .alpha(0.0f)
            .x(x) //конечная позиция, куда должна броситься карточка
            .setDuration(300L)
            .start()

        // ждём окончания анимации
        delay(300L)

        //выполняем колбек
        action()
    }

    /**
     * Возвращение view на изначальное, стартовое положение
     * @param view Это view, с которой этот контроллер работает
     * @param defaultX Стартовое положение
     */
    fun returnViewToDefaultPositionWithoutAnimation(
        view: View,
        defaultX: Float
    ) {
        // Zero duration moves the view to defaultX at once. Alpha is not touched, so a faded view
        // stays invisible until showViewWithFade.
        view.apply { animate().x(defaultX).setDuration(0L).start() }
    }

    /**
     * Анимация появления view
     * @param view Это view, с которой работает этот контроллер
     */
    suspend fun showViewWithFade(view: View) {
        view.animate().alpha(1.0f).setDuration(300L).start()
        // The wait matches the 300 ms fade, so the view is re-enabled only after it is fully
        // visible. If the coroutine is cancelled here, the view stays disabled.
        delay(300L)
        view.isEnabled = true
    }

    /**
     * Плавное возвращение на старое место
     * @param view Это view, с которой работает этот контроллер
     * @param defaultX Стартовое положение
     */
    suspend fun returnViewToDefaultPlaceWithAnimation(
        view: View,
        defaultX: Float
    ) {
        // Input is blocked for the whole return so a new swipe cannot start mid-animation.
        view.isEnabled = false
        view.animate().x(defaultX).setDuration(150L).start()
        // 30 ms beyond the 150 ms animation, 180 ms in total, so the view is enabled only once it
        // has settled.
        delay(150L + 30L)
        view.isEnabled = true
    }

    /**
     * Касание полосы эмодзи: при нажатии выбирает эмодзи под пальцем, по тем же границам, что и
     * отпускание ползунка (до 0.17 Happy, до 0.5 Sad, до 0.83 Love, дальше Scary). Событие не
     * поглощается, его получает и перетаскивание ползунка.
     * @param view полоса эмодзи
     * @param event событие касания
     * @param onSelect колбек с выбранным эмодзи
     */
    fun intercept(view: View, event: MotionEvent, onSelect: (EmojiType) -> Unit) {
        if (event.actionMasked != MotionEvent.ACTION_DOWN || view.width <= 0) return
        val position = event.x / view.width
        onSelect(
            when {
                position < 0.17f -> EmojiType.Happy
                position < 0.5f -> EmojiType.Sad
                position < 0.83f -> EmojiType.Love
                else -> EmojiType.Scary
            }
        )
    }
}
