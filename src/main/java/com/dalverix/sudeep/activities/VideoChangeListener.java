package com.dalverix.sudeep.activities;

/**
 * Callbacks through which the player fragment tells its host activity about track changes and
 * play-state changes.
 */
interface VideoChangeListener {
    void onVideoChange();

    void onPlayStart();

    void onPlayStop();
}
