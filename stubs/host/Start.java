/*
 * The start: stands in for the Android device and the Flutter side (neither can be had here).
 * Launches MainActivity under Robolectric (the Android host), then reads standard input, one line
 * each, and prints what comes back:
 *   call <channel> <method> [json arguments]   a channel call through the host's messenger
 *   broadcast <action or .Receiver> [json extras]   an ordered broadcast to this app's receivers
 *   owner                                      makes the app device owner (device-policy shadow)
 *   payresult <code> [json extras]             the payment app answers its pending request
 *   idle <ms>                                  lets the device's clock run
 * End of input ends it. No logic of the app is here.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import app.media.TtsManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kr.pelnolia.table_order.AppDeviceAdminReceiver;
import kr.pelnolia.table_order.MainActivity;

import n4.l_2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Start {
    public static void main(String[] args) {
        for (Failure failure : JUnitCore.runClasses(Start.class).getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(0);
    }

    private final List<l_2> pending = new ArrayList<>();
    private int spoken;

    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        installPaymentApp(activity);
        System.out.println("MainActivity started; waiting for lines");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] parts = line.trim().split("\\s+", 4);
            try {
                switch (parts[0]) {
                    case "call":
                        String channel = parts[1].contains("/") ? parts[1] : "kr.pelnolia.table_order/" + parts[1];
                        report(activity.messenger.send(channel, parts[2], parts.length > 3 ? toMap(new JSONObject(parts[3])) : null));
                        break;
                    case "broadcast":
                        broadcast(activity, parts[1], parts.length > 2 ? new JSONObject(line.trim().split("\\s+", 3)[2]) : new JSONObject());
                        break;
                    case "owner":
                        shadowOf(activity.getSystemService(DevicePolicyManager.class))
                                .setDeviceOwner(new ComponentName(activity, AppDeviceAdminReceiver.class));
                        System.out.println("<- device owner");
                        break;
                    case "payresult":
                        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
                        Intent data = new Intent();
                        if (parts.length > 2) {
                            data.putExtras(toBundle(new JSONObject(line.trim().split("\\s+", 3)[2])));
                        }
                        shadowOf(activity).receiveResult(request.intent, Integer.parseInt(parts[1]), data);
                        break;
                    case "idle":
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(parts[1])));
                        break;
                    case "":
                        break;
                    default:
                        System.out.println("<- unknown line: " + line);
                }
            } catch (Exception e) {
                System.out.println("<- bad line: " + e);
            }
            settle();
        }
    }

    // The payment app as the device has it: a launcher activity of com.kovan.appvpos.
    private static void installPaymentApp(Activity activity) {
        ComponentName vpos = new ComponentName("com.kovan.appvpos", "com.kovan.appvpos.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(vpos);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(vpos, launcher);
    }

    private void report(l_2 result) {
        pending.add(result);
    }

    // Runs the main thread and prints each result once it is answered; waits a little for
    // answers that come from a worker thread.
    private void settle() throws InterruptedException {
        for (int i = 0; i < 50 && !pending.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Iterator<l_2> it = pending.iterator(); it.hasNext(); ) {
                l_2 result = it.next();
                if (result.answered) {
                    System.out.println("<- " + result);
                    it.remove();
                }
            }
            if (!pending.isEmpty()) {
                Thread.sleep(20);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The device's speech engine: reports ready once created, and says what it speaks.
        TextToSpeech engine = TtsManager.tts;
        if (engine != null) {
            if (!TtsManager.ready) {
                shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            List<String> said = shadowOf(engine).getSpokenTextList();
            for (; spoken < said.size(); spoken++) {
                System.out.println("<- spoken: " + said.get(spoken));
            }
        }
        for (l_2 result : pending) {
            System.out.println("<- pending");
        }
    }

    private static void broadcast(Activity activity, String target, JSONObject extras) throws Exception {
        while (shadowOf(activity.getApplication()).getNextStartedActivity() != null) {
            // only what this broadcast starts is printed
        }
        Intent intent = new Intent().setPackage(activity.getPackageName()).putExtras(toBundle(extras));
        if (target.startsWith(".")) {
            intent.setComponent(new ComponentName(activity.getPackageName(), activity.getPackageName() + target));
        } else {
            intent.setAction(target);
        }
        activity.getApplication().sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent result) {
                System.out.println("<- " + (getResultData() != null ? getResultData() : "delivered"));
            }
        }, null, 0, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        if (started != null) {
            System.out.println("<- started " + started);
        }
    }

    private static Bundle toBundle(JSONObject json) throws Exception {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : toMap(json).entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer) {
                bundle.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(entry.getKey(), (Boolean) value);
            } else {
                bundle.putString(entry.getKey(), value == null ? null : String.valueOf(value));
            }
        }
        return bundle;
    }

    private static Map<String, Object> toMap(JSONObject json) throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws Exception {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(toValue(((JSONArray) value).get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
