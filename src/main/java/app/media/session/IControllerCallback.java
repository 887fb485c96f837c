/*
 * Declares the callback interface a media session calls on a controller, plus the Binder stub that
 * decodes incoming parcels. onTransact checks the interface token and unmarshals the arguments. It
 * then either calls the matching interface method, which ControllerCallback.WeakCallbackStub
 * implements, or, for calls that have no interface method, reaches through that same
 * WeakCallbackStub's weak reference and calls dispatchMessage directly. Transaction numbers are
 * fixed offsets from FIRST_CALL_TRANSACTION, and only that integer identifies the call, so they
 * must line up with the sender's numbering.
 */
package app.media.session;

import android.support.v4.media.session.ParcelableVolumeInfo;
import android.text.TextUtils;

import java.util.List;

public interface IControllerCallback extends android.os.IInterface {

    public void onQueueChanged(List<android.support.v4.media.session.MediaSessionCompat.QueueItem> queue);

    public void onMetadataChanged(android.support.v4.media.MediaMetadataCompat metadata);

    public void onQueueTitleChanged(CharSequence queueTitle);

    public void onExtrasChanged(android.os.Bundle extras);

    public void onVolumeInfoChanged(ParcelableVolumeInfo info);

    public void onSessionDestroyed();

    abstract class ControllerCallbackStub extends android.os.Binder implements IControllerCallback
    {
        /**
         * Interface token: every handled transaction except INTERFACE_TRANSACTION must begin with
         * exactly this string, or enforceInterface throws a SecurityException; it is also the
         * answer returned to an interface query.
         */
        private static final String DESCRIPTOR = "android.support.v4.media.session.IMediaControllerCallback";

        /** Construct the stub and attach it to the interface. */
        public ControllerCallbackStub()
        {
            // Registers this object as the local implementation under DESCRIPTOR, so a
            // same-process queryLocalInterface with that token gets the object back directly
            // instead of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override public android.os.IBinder asBinder()
        {
            return this;
        }

        /**
         * Returns true for every code handled here. Only INTERFACE_TRANSACTION writes to reply, so
         * none of the event calls hands anything back to the caller.
         */
        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            switch (code)
            {
                // Answers an interface-descriptor query by writing the token into the reply.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onEvent:
                {
                    // Parcel layout: a String event name, then an int presence flag, then the
                    // Bundle only when the flag is non-zero. For example, flag 0 yields a null
                    // Bundle and nothing more is read.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    android.os.Bundle _arg1;
                    if ((0!=data.readInt())) {
                        _arg1 = android.os.Bundle.CREATOR.createFromParcel(data);
                    }
                    else {
                        _arg1 = null;
                    }
                    // Requires this stub to be a ControllerCallback.WeakCallbackStub. The
                    // interface has no method for this event, so the call goes straight to
                    // dispatchMessage with code 1.
                    ControllerCallback.WeakCallbackStub thiz = (ControllerCallback.WeakCallbackStub) this;
                    ControllerCallback callback = thiz.callbackRef.get();
                    if (callback != null)
                    {
                        callback.dispatchMessage(1, _arg0, _arg1);
                    }
                    return true;
                }
                case TRANSACTION_onSessionDestroyed:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // Delegates to the interface method, which WeakCallbackStub turns into code 8.
                    this.onSessionDestroyed();
                    return true;
                }
                case TRANSACTION_onPlaybackStateChanged:
                {
                    // Playback state also has no interface method; it is dispatched directly as
                    // code 2, with a null state when the flag int is zero.
                    data.enforceInterface(DESCRIPTOR);
                    android.support.v4.media.session.PlaybackStateCompat _arg0;
                    if ((0!=data.readInt())) {
                        _arg0 = android.support.v4.media.session.PlaybackStateCompat.CREATOR.createFromParcel(data);
                    }
                    else {
                        _arg0 = null;
                    }
                    ControllerCallback.WeakCallbackStub thiz = (ControllerCallback.WeakCallbackStub) this;
                    ControllerCallback callback = thiz.callbackRef.get();
                    if (callback != null)
                    {
                        callback.dispatchMessage(2, _arg0, null);
                    }
                    return true;
                }
                case TRANSACTION_onMetadataChanged:
                {
                    data.enforceInterface(DESCRIPTOR);
                    android.support.v4.media.MediaMetadataCompat _arg0;
                    if ((0!=data.readInt())) {
                        _arg0 = android.support.v4.media.MediaMetadataCompat.CREATOR.createFromParcel(data);
                    }
                    else {
                        _arg0 = null;
                    }
                    // Uses the same flag-then-object layout; WeakCallbackStub forwards the
                    // metadata as code 3.
                    this.onMetadataChanged(_arg0);
                    return true;
                }
                case TRANSACTION_onQueueChanged:
                {
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<android.support.v4.media.session.MediaSessionCompat.QueueItem> _arg0;
                    // Read as a length-prefixed array of QueueItems; a negative length on the wire
                    // produces null, not an empty list, and that null is forwarded unchanged as
                    // code 5.
                    _arg0 = data.createTypedArrayList(android.support.v4.media.session.MediaSessionCompat.QueueItem.CREATOR);
                    this.onQueueChanged(_arg0);
                    return true;
                }
                case TRANSACTION_onQueueTitleChanged:
                {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.CharSequence _arg0;
                    if ((0!=data.readInt())) {
                        _arg0 = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(data);
                    }
                    else {
                        _arg0 = null;
                    }
                    // WeakCallbackStub forwards the title, which may be null, as code 6.
                    this.onQueueTitleChanged(_arg0);
                    return true;
                }
                case TRANSACTION_onExtrasChanged:
                {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg0;
                    if ((0!=data.readInt())) {
                        _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
                    }
                    else {
                        _arg0 = null;
                    }
                    this.onExtrasChanged(_arg0);
                    return true;
                }
                case TRANSACTION_onVolumeInfoChanged:
                {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelableVolumeInfo _arg0;
                    if ((0!=data.readInt())) {
                        _arg0 = ParcelableVolumeInfo.CREATOR.createFromParcel(data);
                    }
                    else {
                        _arg0 = null;
                    }
                    // WeakCallbackStub converts the parcelled volume info to a VolumeInfo before
                    // dispatching code 4.
                    this.onVolumeInfoChanged(_arg0);
                    return true;
                }
                case TRANSACTION_onRepeatModeChanged:
                {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // The mode arrives as a raw int and is boxed into the payload unchanged under
                    // code 9.
                    _arg0 = data.readInt();
                    ControllerCallback.WeakCallbackStub thiz = (ControllerCallback.WeakCallbackStub) this;
                    ControllerCallback callback = thiz.callbackRef.get();
                    if(callback != null)
                    {
                        callback.dispatchMessage(9, _arg0, null);
                    }
                    return true;
                }
                case TRANSACTION_onShuffleModeChangedRemoved:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // The value is read and ignored.
                    data.readInt();
                    return true;
                }
                case TRANSACTION_onCaptioningEnabledChanged:
                {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    // Any non-zero int means true; the boolean is boxed and dispatched as code 11.
                    _arg0 = (0!=data.readInt());
                    ControllerCallback.WeakCallbackStub thiz = (ControllerCallback.WeakCallbackStub) this;
                    ControllerCallback callback = thiz.callbackRef.get();
                    if(callback != null)
                    {
                        callback.dispatchMessage(11, _arg0, null);
                    }
                    return true;
                }
                case TRANSACTION_onShuffleModeChanged:
                {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // Shuffle mode uses offset 11, not the offset-9 slot handled above, and is
                    // dispatched as code 12.
                    _arg0 = data.readInt();
                    ControllerCallback.WeakCallbackStub thiz = (ControllerCallback.WeakCallbackStub) this;
                    ControllerCallback callback = thiz.callbackRef.get();
                    if(callback != null)
                    {
                        callback.dispatchMessage(12, _arg0, null);
                    }
                    return true;
                }
                case TRANSACTION_onSessionReady:
                {
                    data.enforceInterface(DESCRIPTOR);
                    // Carries nothing beyond the token; it is dispatched as code 13 with a null
                    // payload and a null Bundle.
                    ControllerCallback.WeakCallbackStub thiz = (ControllerCallback.WeakCallbackStub) this;
                    ControllerCallback callback = thiz.callbackRef.get();
                    if(callback != null)
                    {
                        callback.dispatchMessage(13, null, null);
                    }
                    return true;
                }
            }
            // Unrecognised codes go to Binder's default handling, which returns false for any code
            // it does not know either.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Offsets 0 through 12 from FIRST_CALL_TRANSACTION; renumbering or reordering any of them
         * would route a sender's call into the wrong case.
         */
        static final int TRANSACTION_onEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_onSessionDestroyed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onPlaybackStateChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onMetadataChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onQueueChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_onQueueTitleChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_onExtrasChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_onVolumeInfoChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_onRepeatModeChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_onShuffleModeChangedRemoved = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_onCaptioningEnabledChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_onShuffleModeChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_onSessionReady = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    }
}
