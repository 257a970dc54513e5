/*
 * Callback pair with no arguments, for starting and stopping a recording.
 */
package com.PriraTix.priratix_Utils;

public interface PlayVoiceListener {
    public void startRecord();
    public void stopRecord();
}
