package app.media.session;

/**
 * What receives a media session's events through the platform's callback on API 21 and later.
 */
public interface PlatformCallback {
}
