// Stand-in for the partner live-TV player SDK, written from this project's callers: programme-guide
// events. The stand-in loads no programme guide, so it calls this never.
package ru.welsavia.channelone.tv1player.epg;

import ru.welsavia.channelone.tv1player.epg.model.ClientProgram;

public interface EpgListener {

    void newProgramStarted(ClientProgram program);
}
