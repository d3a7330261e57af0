package ru.lorveren.more.tv.project_card.data.models

/**
 * aspectRatio is width divided by height, so a vertical poster 100 px tall is about 71 px wide.
 */
enum class PosterOrientation(val aspectRatio: Float) {
    /**
     * Оригинальнае соотношение сторон для вертикальной афиши
     */
    Vertical(0.706f),

    /**
     * Оригинальное соотношение сторон для горизонтальной афиши
     */
    Horizontal(1.790f),

    /**
     * Оригинальное соотношение сторон для квадратной афиши
     */
    Square(1.000f)

}
