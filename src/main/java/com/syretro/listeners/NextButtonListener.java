/*
 * Callback an implementer uses to react when next is clicked.
 */
package com.syretro.listeners;

public interface NextButtonListener {
    public void onNextClicked();

}
