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

public final class TtsInitTask implements Runnable {
    public final int status;

    public TtsInitTask(int i) {
        this.status = i;
    }

    @Override
    public final void run() {
        int status = this.status;
        synchronized (TtsManager.lock) {
            if (status == 0) {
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
                    Object next = it.next();
                    y4.f_2 entry = (y4.f_2) next;
                    TtsManager.speak(((Integer) entry.k).intValue(), (String) entry.j, (String) entry.l);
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
