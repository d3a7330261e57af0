// Stand-in for the partner live-TV player SDK, written from this project's callers: the buttons of
// the dialog the player shows when playback fails.
package ru.welsavia.channelone.tv1player.player;

public interface DialogButtonListener {

    void onPositivePressed();

    void onNegativePressed();

    void onCancelPressed();
}
