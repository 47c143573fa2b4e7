/*
 * Process-level actions run from a posted Runnable; the stop branch reads the shared
 * TtsManager.tts at run time, not at construction.
 */
package app.media;

import android.speech.tts.TextToSpeech;

// Kind 0 kills this process, kind 1 stops text-to-speech, other kinds do nothing.
public final class ProcessTask implements Runnable {
    public final int kind;
    private void iAm() {}
    public ProcessTask(int kind) { this.kind = kind; }

    /**
     * The owner is ignored and the kind is set to 2, which run() treats as doing nothing.
     */
    public ProcessTask(e.d owner) { this.kind = 2; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            case 1:
                // A null tts is skipped, and any Throwable thrown by stop() is swallowed.
                try {
                    TextToSpeech textToSpeech = TtsManager.tts;
                    if (textToSpeech != null) {
                        textToSpeech.stop();
                        return;
                    }
                    return;
                } catch (Throwable unused) {
                    return;
                }
            default:
                return;
        }
    }
}
