package ru.lorveren.moretv.rotattion_controller.api

/**
 * Passed to RotationControllerApi.setManualOrientation to force or release screen orientation.
 */
enum class OrientationType {

    // приложение на сколько может автоматически выставляет ориентацию
    AUTO,

    // принудительно поставить портретную ориентацию экрана
    PORTRAIT,

    // принудительно поставить ландшафтную ориентацию экрана
    LANDSCAPE
}
