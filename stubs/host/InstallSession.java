/*
 * Stand-in for the device's package installer session (none can be had here): a committed session
 * answers nothing by itself; the start's `installresult` line answers the last one through the
 * status receiver that the app gave it.
 */
package host;

import android.content.IntentSender;
import android.content.pm.PackageInstaller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageInstaller;

@Implements(PackageInstaller.Session.class)
public class InstallSession extends ShadowPackageInstaller.ShadowSession {
    static IntentSender lastCommitted;

    @Implementation
    @Override
    protected void commit(IntentSender statusReceiver) {
        lastCommitted = statusReceiver;
    }
}
