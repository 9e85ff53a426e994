/*
 * Mutable bean of the current role's fields, all kept as strings; UserAdapter copies a QuickSDK
 * role into it in place and passes it to the platform's calls.
 */
package com.dralato.release.model;

/**
 * The game's current role, as the platform reports it to the channel.
 */
public class GameInfo {
    private String roleId;
    private String roleName;
    /**
     * A string, so UserAdapter detects a level change by string equality: "10" and "010" count as
     * different.
     */
    private String roleLevel;
    private String vipLevel;
    private String serverId;
    /**
     * UserAdapter stores the server's name here, beside serverId.
     */
    private String zoneName;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
