/*
 * Immutable holder that bundles a context, messenger, lifecycle source, renderer and
 * platform-views object so they travel as one value; the constructor only assigns the five fields.
 */
package app.plugin;

import android.content.Context;

import io.flutter.embedding.engine.renderer.j_2;
import io.flutter.plugin.platform.p_2;

import lifecycle.LifecycleSource;
import messaging.Messenger;

public final class PluginComponents {
    public final Context context;
    public final Messenger messenger;
    public final LifecycleSource lifecycle;
    public final j_2 renderer;
    public final p_2 platformViews;

    public PluginComponents(Context context, Messenger messenger, LifecycleSource lifecycle, j_2 renderer, p_2 platformViews) {
        this.context = context;
        this.messenger = messenger;
        this.lifecycle = lifecycle;
        this.renderer = renderer;
        this.platformViews = platformViews;
    }
}
