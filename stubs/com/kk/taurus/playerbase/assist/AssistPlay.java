package com.kk.taurus.playerbase.assist;

import com.kk.taurus.playerbase.entity.DataSource;

/** Stand-in for PlayerBase: the playback calls an assist offers its event handler. */
public interface AssistPlay {
    void setDataSource(DataSource dataSource);

    void pause();

    void resume();

    void seekTo(int msc);
}
