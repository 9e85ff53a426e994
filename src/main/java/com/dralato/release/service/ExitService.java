/*
 * Holds the listener a platform calls when the game may exit.
 */
package com.dralato.release.service;

public class ExitService {
    public interface GameExitListener {
        void onSuccess();
    }
}
