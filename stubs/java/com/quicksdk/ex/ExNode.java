/* Stand-in for the QuickSDK host (see README). */
package com.quicksdk.ex;

public enum ExNode {
    INIT, EXIT
}
