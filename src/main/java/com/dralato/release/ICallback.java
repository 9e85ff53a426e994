package com.dralato.release;

/**
 * The game's init callback.
 */
public interface ICallback {
    void onInitSuccess();

    /**
     * Both outcomes come from the platform's init, which receives this callback alongside the init
     * listener.
     */
    void onInitFailed(String msg);
}
