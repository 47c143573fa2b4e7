/*
 * Speaks one request on the main thread and starts the speech engine lazily. Under TtsManager.lock
 * it speaks right away once the engine is ready and drops the request after init has failed.
 * Otherwise it queues the request and creates the TextToSpeech engine if none exists, so requests
 * made during startup are replayed when TtsInitTask runs.
 */
package app.media;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import kotlin.Triple;

public final class SpeakTask implements Runnable {
    public final Context context;
    public final String text;
    public final int volume;
    public final String style;

    public SpeakTask(Context context, String text, int volume, String style) {
        this.context = context;
        this.text = text;
        this.volume = volume;
        this.style = style;
    }

    @Override
    public final void run() {
        synchronized (TtsManager.lock) {
            if (!TtsManager.ready) {
                if (TtsManager.failed) {
                    return;
                }
                // Held until the engine reports its init result
                TtsManager.pendingRequests.add(new Triple(text, volume, style));
                // Later requests that arrive before init finishes only queue, so a single engine
                // is created.
                if (TtsManager.tts != null) {
                    return;
                }
                TtsManager.tts = new TextToSpeech(context, new TtsInitListener());
                return;
            }
            TtsManager.speak(volume, text, style);
        }
    }
}
