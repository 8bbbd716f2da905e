/*
 * Single-method callback that a search task invokes once its search has started.
 */
package com.weldator.iosapp.kulauncher;

public interface SearchCallback {
    void onSearchStarted();
}
