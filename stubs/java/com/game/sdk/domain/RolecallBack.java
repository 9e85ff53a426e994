/* Stand-in for the channel's sign-in and billing SDK (see README). */
package com.game.sdk.domain;

public class RolecallBack {
    public String msg;
}
