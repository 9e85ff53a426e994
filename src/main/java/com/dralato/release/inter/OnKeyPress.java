/*
 * Lets a platform's back-key handling tell the game to exit.
 */
package com.dralato.release.inter;

public interface OnKeyPress {
    void exitGame();
}
