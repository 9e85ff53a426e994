/*
 * Holds the listener a platform calls once logout has succeeded.
 */
package com.dralato.release.service;

public class LogOutService {
    public interface GameLogoutListener {
        void logoutSuccess();
    }
}
