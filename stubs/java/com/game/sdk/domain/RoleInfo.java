/* Stand-in for the channel's sign-in and billing SDK (see README). */
package com.game.sdk.domain;

public class RoleInfo {
    private String roleName;
    private String roleVIP;
    private String roleLevel;
    private String serverID;
    private String serverName;
    private String roleID;

    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleVIP(String roleVIP) { this.roleVIP = roleVIP; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleID(String roleID) { this.roleID = roleID; }

    @Override
    public String toString() {
        return "RoleInfo{roleID=" + roleID + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", roleVIP=" + roleVIP + ", serverID=" + serverID + ", serverName=" + serverName + "}";
    }
}
