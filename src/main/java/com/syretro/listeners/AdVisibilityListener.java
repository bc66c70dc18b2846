/*
 * Callback that passes an implementer an int for setting ad visibility.
 */
package com.syretro.listeners;

public interface AdVisibilityListener {

    void setAdVisibility(int show);
}
