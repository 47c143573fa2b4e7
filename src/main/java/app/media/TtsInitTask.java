/*
 * Applies the engine's init result under TtsManager.lock. Status 0 (TextToSpeech.SUCCESS) sets
 * Korean, picks voices, marks the engine ready and replays each queued request in order. Any other
 * status logs the failure, sets failed, shuts the engine down and drops it, so later SpeakTasks
 * return early.
 */
package app.media;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Iterator;
import java.util.Locale;

import kotlin.Triple;

public final class TtsInitTask implements Runnable {
    public final int status;

    public TtsInitTask(int i) {
        this.status = i;
    }

    @Override
    public final void run() {
        synchronized (TtsManager.lock) {
            if (status == TextToSpeech.SUCCESS) {
                try {
                    TextToSpeech engine = TtsManager.tts;
                    if (engine != null) {
                        engine.setLanguage(Locale.KOREAN);
                    }
                } catch (Throwable e) {
                    // the engine keeps its current language
                }
                TtsManager.chooseVoices();
                TtsManager.ready = true;
                Iterator it = TtsManager.pendingRequests.iterator();
                while (it.hasNext()) {
                    Triple entry = (Triple) it.next();
                    TtsManager.speak((Integer) entry.getSecond(), (String) entry.getFirst(), (String) entry.getThird());
                }
            } else {
                Log.w("TO_TTS", "init failed " + status);
                TtsManager.failed = true;
                if (TtsManager.tts != null) {
                    TtsManager.tts.shutdown();
                }
                TtsManager.tts = null;
            }
            // The queue is cleared in both branches: replayed requests are not spoken twice, and
            // requests queued before a failure are discarded.
            TtsManager.pendingRequests.clear();
        }
    }
}
