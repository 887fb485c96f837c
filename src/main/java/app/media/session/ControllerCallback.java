/*
 * Receives media session controller events and funnels each one into dispatchMessage as an integer
 * code plus an optional payload and Bundle. The constructor picks the delivery path by platform
 * level: from API 21 a WeakCallbackHolder is handed to a PlatformCallbackRegistry, while older
 * releases get a WeakCallbackStub binder stored in the binder field. Both wrappers hold the
 * callback only weakly, so an event that arrives after the callback has been collected is dropped.
 * Subclasses override dispatchMessage; the on* methods here are empty defaults.
 */
package app.media.session;

import android.os.IBinder;
import android.support.v4.media.session.ParcelableVolumeInfo;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Callback for receiving events from MediaSession.
 */
public abstract class ControllerCallback implements IBinder.DeathRecipient
{
    /**
     * Stays null on API 21 and above; only the pre-Lollipop branch of the constructor assigns it.
     */
    public IControllerCallback binder;

    public ControllerCallback()
    {
        // API 21+ uses the weak holder; older versions receive events through the binder stub.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            ControllerCallback.WeakCallbackHolder callbackHolder = new ControllerCallback.WeakCallbackHolder(this);
            new PlatformCallbackRegistry<ControllerCallback.WeakCallbackHolder>(callbackHolder);
        } else
        {
            binder = new ControllerCallback.WeakCallbackStub(this);
        }
    }

    public void onSessionDestroyed() {
    }

    /**
     * Central sink for every event, with a no-op default. Codes used in the shown code: 1 custom
     * event (String, Bundle), 2 playback state, 3 metadata, 4 VolumeInfo, 5 queue, 6 queue title,
     * 7 extras, 8 session destroyed or binder death, 9 repeat mode, 11 captioning flag, 12 shuffle
     * mode, 13 session ready.
     */
    public void dispatchMessage(int what, Object obj, android.os.Bundle data)
    {
    }

    public void onPlaybackUpdated()
    {
    }

    @Override
    public void binderDied() {
        // DeathRecipient: reported with the same code as a destroyed session.
        dispatchMessage(8, null, null);
    }

    public void onSessionReady()
    {
    }

    public void onShuffleModeChanged()
    {
    }

    public void onRepeatModeChanged()
    {
    }

    public void onCaptioningEnabledChanged()
    {
    }

    public void onQueueUpdated()
    {
    }

    public void onExtrasUpdated()
    {
    }

    static public class WeakCallbackStub extends IControllerCallback.ControllerCallbackStub
    {
        /**
         * Weak so the binder does not keep the callback reachable; when get() returns null, every
         * forwarder below drops the event without dispatching.
         */
        public final WeakReference<ControllerCallback> callbackRef;

        public WeakCallbackStub(ControllerCallback callback)
        {
            callbackRef = new WeakReference<ControllerCallback>(callback);
        }

        @Override
        public void onQueueChanged(List<android.support.v4.media.session.MediaSessionCompat.QueueItem> queue)
        {
            ControllerCallback callback = callbackRef.get();
            if(callback != null)
            {
                callback.dispatchMessage(5, queue, null);
            }
        }

        @Override
        public void onMetadataChanged(android.support.v4.media.MediaMetadataCompat metadata)
        {
            ControllerCallback callback = callbackRef.get();
            if(callback != null)
            {
                callback.dispatchMessage(3, metadata, null);
            }
        }

        @Override
        public void onQueueTitleChanged(CharSequence title) {
            ControllerCallback callback = callbackRef.get();
            if(callback != null)
            {
                callback.dispatchMessage(6, title, null);
            }
        }

        @Override
        public void onExtrasChanged(android.os.Bundle extras)
        {
            ControllerCallback callback = callbackRef.get();
            if(callback != null)
            {
                callback.dispatchMessage(7, extras, null);
            }
        }

        @Override
        public void onVolumeInfoChanged(ParcelableVolumeInfo pvi) {
            ControllerCallback callback = callbackRef.get();
            if(callback != null)
            {
                // Copies the parcelled fields into a VolumeInfo; a null pvi is still forwarded
                // under code 4, with a null payload.
                callback.dispatchMessage(4, pvi != null
                    ? new VolumeInfo(pvi.volumeType, pvi.audioStream, pvi.controlType, pvi.maxVolume, pvi.currentVolume) : null, null);
            }
        }

        @Override
        public void onSessionDestroyed()
        {
            ControllerCallback callback = callbackRef.get();
            if(callback != null)
            {
                callback.dispatchMessage(8, null, null);
            }
        }
    }

    /**
     * Holds the callback weakly for the API 21+ path; it carries no behaviour of its own beyond
     * the reference.
     */
    public static class WeakCallbackHolder implements PlatformCallback
    {
        public final WeakReference<ControllerCallback> callbackRef;

        public WeakCallbackHolder(ControllerCallback callback)
        {
            callbackRef = new WeakReference<ControllerCallback>(callback);
        }
    }
}
