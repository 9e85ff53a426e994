/*
 * Holds the listener type pay takes; it declares no callbacks at all.
 */
package com.dralato.release.service;

public class OrderGenerateService {
    public interface OrderGenerateListener {
    }
}
