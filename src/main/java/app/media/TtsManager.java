/*
 * Holds the static state shared by the speech pipeline. lock guards the engine, the pending queue
 * and the voice fields; SpeakTask and TtsInitTask call speak only while holding it. ready and
 * failed are volatile flags set once by TtsInitTask. chooseVoices runs after a successful init to
 * record the default voice and a preferred Korean voice. speak reapplies voice, rate and pitch
 * only when the style changes, then queues the utterance.
 */
package app.media;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class TtsManager {
    public static final Object lock = new Object();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ArrayList pendingRequests = new ArrayList();
    public static TextToSpeech tts;
    public static volatile boolean ready;
    public static volatile boolean failed;
    public static Voice defaultVoice;
    public static Voice koreanVoice;
    public static String currentStyle = "";

    // Remembers the engine's default voice and picks an installed offline Korean voice for the "soft" style.
    public static void chooseVoices() {
        try {
            TextToSpeech engine = tts;
            if (engine == null) {
                return;
            }
            defaultVoice = engine.getVoice();
            Iterable voices = engine.getVoices();
            if (voices == null) {
                voices = CollectionsKt.emptyList();
            }
            ArrayList koreanVoices = new ArrayList();
            Iterator it = voices.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                Voice voice = (Voice) next;
                Locale locale = voice.getLocale();
                // Keeps voices whose locale language is "ko" and that need no network. A voice
                // whose features contain "notInstalled" is skipped; a null feature set counts as
                // installed.
                if (Intrinsics.areEqual(locale != null ? locale.getLanguage() : null, "ko") && !voice.isNetworkConnectionRequired()) {
                    Set<String> features = voice.getFeatures();
                    if (!(features != null ? features.contains("notInstalled") : false)) {
                        koreanVoices.add(next);
                    }
                }
            }
            ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(koreanVoices, 10));
            int size = koreanVoices.size();
            int i = 0;
            while (i < size) {
                Object item = koreanVoices.get(i);
                i++;
                names.add(((Voice) item).getName());
            }
            Voice base = defaultVoice;
            String baseName = base != null ? base.getName() : null;
            Log.i("TO_TTS", "voices ko=" + names + " base=" + baseName);
            // Suffixes are tried in listed order. The first suffix with a Korean voice that passes
            // the StringsKt.indexOf check against "-x-" plus that suffix, and whose name differs from the
            // default voice's name, sets koreanVoice.
            Iterator suffixes = ((List) ArraysKt.asList(new String[]{"kob", "ism", "koc", "kod"})).iterator();
            while (true) {
                if (suffixes.hasNext()) {
                    String suffix = (String) suffixes.next();
                    int count = koreanVoices.size();
                    int index = 0;
                    Object found;
                    while (true) {
                        if (index >= count) {
                            found = null;
                            break;
                        }
                        found = koreanVoices.get(index);
                        index++;
                        Voice candidate = (Voice) found;
                        Voice current = defaultVoice;
                        if (StringsKt.indexOf(candidate.getName(), "-x-".concat(suffix), 0, false) >= 0 && !Intrinsics.areEqual(candidate.getName(), current != null ? current.getName() : null)) {
                            break;
                        }
                    }
                    Voice match = (Voice) found;
                    if (match != null) {
                        koreanVoice = match;
                        break;
                    }
                } else {
                    // When no suffix matches, koreanVoice becomes null, so the soft style keeps
                    // the current voice and only changes rate and pitch.
                    koreanVoice = null;
                    break;
                }
            }
        } catch (Throwable e) {
            // On failure defaultVoice keeps whatever was set before the throw.
            Log.w("TO_TTS", "voices failed: " + e);
        }
    }

    public static void speak(int volume, String text, String style) {
        // currentStyle starts as "", so the first non-empty style applies its settings. Any style
        // other than "soft" restores the default voice at rate 1.0 and pitch 1.0.
        if (!style.equals(currentStyle) && tts != null) {
            try {
                if (style.equals("soft")) {
                    Voice voice = koreanVoice;
                    if (voice != null) {
                        tts.setVoice(voice);
                    }
                    tts.setSpeechRate(0.9f);
                    tts.setPitch(1.08f);
                } else {
                    Voice voice2 = defaultVoice;
                    if (voice2 != null) {
                        tts.setVoice(voice2);
                    }
                    tts.setSpeechRate(1.0f);
                    tts.setPitch(1.0f);
                }
                // Reached only if every setter succeeded; a throw leaves currentStyle unchanged,
                // so the next call tries again.
                currentStyle = style;
                Voice voice3 = tts.getVoice();
                Log.i("TO_TTS", "style " + style + " voice=" + (voice3 != null ? voice3.getName() : null));
            } catch (Throwable e) {
                Log.w("TO_TTS", "style failed: " + e);
            }
        }
        try {
            Bundle bundle = new Bundle();
            // Maps 0–100 onto the engine's 0.0–1.0 volume parameter; for example, 75 gives 0.75.
            bundle.putFloat("volume", ((float) volume) / 100.0f);
            TextToSpeech engine = tts;
            if (engine != null) {
                // Queue mode 1 is TextToSpeech.QUEUE_ADD, so the utterance plays after earlier
                // ones. The nanoTime suffix gives each utterance its own id.
                engine.speak(text, 1, bundle, "to-" + System.nanoTime());
            }
            Log.i("TO_TTS", "speak ".concat(text));
        } catch (Throwable e) {
            Log.w("TO_TTS", "speak failed: " + e);
        }
    }
}
