/*
 * Receives the pay sign that NetHandle.checkSign gets from the server.
 */
package com.dralato.release.platform.yxf;

public interface OnGetSign {
    void get(String sign);
}
