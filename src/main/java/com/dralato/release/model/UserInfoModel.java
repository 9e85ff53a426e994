package com.dralato.release.model;

/**
 * The logged-in user: the app id, the channel's game id and the user's uid on the channel.
 */
public class UserInfoModel {
    public String appId;
    public String pid;
    /**
     * The server's "uid", or an empty string when the answer has none.
     */
    public String id;
}
