/* Stand-in for the QuickSDK host (see README). */
package com.quicksdk.entity;

public class UserInfo {
    private String uid;
    private String userName;

    public String getUID() { return uid; }
    public void setUID(String uid) { this.uid = uid; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
}
