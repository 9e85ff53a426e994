/*
 * Holds the listener for a role-info report's success or failure message.
 */
package com.dralato.release.service;

public class SetGameInfoService {
    public interface SetGameInfoListener {
        void onSuccess();

        void onFail(String msg);
    }
}
