/*
 * Pairs a platform MediaController.Callback with one PlatformCallback, which it holds in a final
 * field.
 */
package app.media.session;

import android.media.session.MediaController;

/**
 * The platform's media controller callback, made for one PlatformCallback on API 21 and later.
 */
public class PlatformCallbackRegistry<T extends PlatformCallback> extends MediaController.Callback {
    public final T callback;

    public PlatformCallbackRegistry(T callback) {
        this.callback = callback;
    }
}
