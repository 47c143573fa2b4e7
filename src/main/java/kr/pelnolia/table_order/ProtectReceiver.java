/*
 * Reads a comma-separated pkgs extra and an on extra, sets or queries uninstall blocking for each
 * package through the device policy, and answers through setResultData. The answer is err
 * not_owner when the app is not device owner, otherwise ok followed by pkg=1, pkg=0 or pkg=e
 * entries in input order. An on value of 1 blocks, 0 unblocks, and any other value, including the
 * default q, only queries.
 */
package kr.pelnolia.table_order;

import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ProtectReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String defaultMode = "q";
        context.getClass();
        intent.getClass();
        Object systemService = context.getSystemService("device_policy");
        systemService.getClass();
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) systemService;
        String notOwner = "err not_owner";
        if (!devicePolicyManager.isDeviceOwnerApp(context.getPackageName())) {
            setResultData(notOwner);
            return;
        }
        ComponentName componentName = new ComponentName(context, AppDeviceAdminReceiver.class);
        String stringExtra = intent.getStringExtra("pkgs");
        if (stringExtra == null) {
            stringExtra = "";
        }
        // A missing or empty pkgs gives one empty part that is trimmed and then filtered out, so
        // the answer is just "ok " with a trailing space.
        Iterable parts = StringsKt.split(stringExtra, new String[]{","}, false, 0);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            String part = (String) it.next();
            part.getClass();
            // Trim leading and trailing whitespace and space characters.
            int start = 0;
            // Two-phase scan: start moves past leading blanks, then, once a non-blank is found,
            // end walks back over trailing blanks. E.g. "  a.b " ends with start 2 and end 4,
            // giving "a.b"; an all-blank part ends with start past end and becomes empty.
            int end = part.length() - 1;
            boolean startFound = false;
            while (start <= end) {
                char charAt = part.charAt(startFound ? end : start);
                boolean blank = Character.isWhitespace(charAt) || Character.isSpaceChar(charAt);
                if (!startFound) {
                    if (!blank) {
                        startFound = true;
                    } else {
                        start++;
                    }
                    continue;
                }
                if (!blank) {
                    break;
                }
                end--;
            }
            arrayList.add(part.subSequence(start, end + 1).toString());
        }
        ArrayList filtered = new ArrayList();
        for (Object next : arrayList) {
            // Drops parts that were empty or all blank.
            if (((String) next).length() > 0) {
                filtered.add(next);
            }
        }
        String stringExtra2 = intent.getStringExtra("on");
        if (stringExtra2 == null) {
            stringExtra2 = defaultMode;
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object next : filtered) {
            String pkg = (String) next;
            // Each package has its own try, so a failure records e for that package and the rest
            // are still processed.
            try {
                boolean equals = stringExtra2.equals("1");
                if (equals || stringExtra2.equals("0")) {
                    devicePolicyManager.setUninstallBlocked(componentName, pkg, stringExtra2.equals("1"));
                }
                // The state is read back after any change, so the entry shows the state the policy
                // reports, not just what was requested.
                arrayList2.add(pkg + '=' + (devicePolicyManager.isUninstallBlocked(componentName, pkg) ? "1" : "0"));
            } catch (Exception unused) {
                arrayList2.add(pkg + '=' + "e");
            }
        }
        // e.g. pkgs " a.b, c.d" with on 1 can give "ok a.b=1,c.d=1".
        setResultData("ok ".concat(CollectionsKt.joinToString(arrayList2, ",", "", "", -1, "...", null)));
    }
}
