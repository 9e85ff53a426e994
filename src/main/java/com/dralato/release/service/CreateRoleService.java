/*
 * Holds the listener a platform tells of a create-role report's outcome.
 */
package com.dralato.release.service;

public class CreateRoleService {
    public interface CreateRoleListener {
        void onSuccess();

        void onFail(String msg);
    }
}
