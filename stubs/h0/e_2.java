/*
 * Stand-in for an obfuscated audio-focus holder: keeps the focus listener.
 */
package h0;

import android.media.AudioManager;

public class e_2 {
    public AudioManager.OnAudioFocusChangeListener b;
}
