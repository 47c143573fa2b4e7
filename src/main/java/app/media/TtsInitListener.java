/*
 * Moves the engine's init status onto the main thread as a TtsInitTask.
 */
package app.media;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    @Override
    public final void onInit(int i) {
        TtsManager.mainHandler.post(new TtsInitTask(i));
    }
}
