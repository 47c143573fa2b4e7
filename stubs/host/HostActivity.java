/*
 * Stand-in for the Flutter engine's host activity (the engine can't be had here): builds the
 * engine's messenger in onCreate and hands it to configureMessenger, which the app overrides.
 */
package host;

import android.app.Activity;
import android.os.Bundle;

import messaging.Messenger;

public class HostActivity extends Activity {
    public Messenger messenger;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        messenger = new Messenger();
        configureMessenger(messenger);
    }

    public void configureMessenger(Messenger messenger) {
    }
}
