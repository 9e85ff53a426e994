/* Stand-in for the channel's sign-in and billing SDK (see README). */
package com.game.sdk.domain;

public interface onRoleListener {
    void onSuccess(RolecallBack mrole);

    void onError(RolecallBack mrole);
}
