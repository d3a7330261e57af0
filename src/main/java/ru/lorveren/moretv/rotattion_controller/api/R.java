package ru.lorveren.moretv.rotattion_controller.api;

public final class R {
    private R() {
    }
}
