/*
 * Builds one of three JSON media-channel messages (skip ad, status query or queue item id query),
 * chosen by the flags value, and sends it on the session's channel. It then files a fresh result
 * callback under the message's request id, in the result table that matches the message type. Each
 * branch follows the same order: take a new request id, fill the message, send it, then register
 * the callback. The one-argument constructor fixes flags at 2, so it always takes the queue item
 * id branch.
 */
package app.cache;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.channel.CommandException;
import app.channel.ErrorLogger;
import app.channel.MediaChannel;
import app.channel.ResultCallback;
import app.parcel.MediaStatus;

public final class SkipAdRequest extends MediaCommand {
    // 0: skip ad, 1: status, anything else: queue item ids
    public final int flags;
    public final MediaSessionHolder session;

    /**
     * Passes true to the superclass, unlike the two-argument constructor, and sets flags to 2,
     * which sendRequest handles in its default branch.
     */
    public SkipAdRequest(MediaSessionHolder mediaSessionHolder) {
        super(mediaSessionHolder, true);
        this.flags = 2;
        this.session = mediaSessionHolder;
    }

    public SkipAdRequest(MediaSessionHolder mediaSessionHolder, int flags) {
        super(mediaSessionHolder, false);
        this.flags = flags;
        this.session = mediaSessionHolder;
    }

    @Override
    public final void sendRequest() throws CommandException {
        switch (this.flags) {
            case 0: {
                MediaChannel channel = this.session.channel;
                ResultCallback callback = createCallback();
                JSONObject message = new JSONObject();
                long requestId = channel.nextRequestId();
                try {
                    message.put("requestId", requestId);
                    message.put("type", "SKIP_AD");
                    message.put("mediaSessionId", channel.getSessionId());
                } catch (JSONException e) {
                    ((ErrorLogger) channel.logger).log(String.format(Locale.ROOT, "Error creating SkipAd message: %s", e.getMessage()));
                }
                // If building the message threw, the error has been logged, but whatever fields
                // were already put are still sent here.
                channel.send(requestId, message.toString());
                // Registered in the skip-ad table under the same id that was sent, so the reply
                // can be matched to this callback by request id.
                channel.skipAdResults.register(requestId, callback);
                break;
            }
            case 1: {
                MediaChannel channel = this.session.channel;
                ResultCallback callback = createCallback();
                JSONObject message = new JSONObject();
                long requestId = channel.nextRequestId();
                try {
                    message.put("requestId", requestId);
                    message.put("type", "GET_STATUS");
                    MediaStatus mediaStatus = channel.mediaStatus;
                    // With no status known yet, mediaSessionId is left out of the request, where
                    // the other branches take it from getSessionId instead.
                    if (mediaStatus != null) {
                        message.put("mediaSessionId", mediaStatus.sessionId);
                    }
                } catch (JSONException ignored) {
                }
                channel.send(requestId, message.toString());
                channel.statusResults.register(requestId, callback);
                break;
            }
            // Any flags value other than 0 or 1, including negatives, lands here.
            default: {
                MediaChannel channel = this.session.channel;
                ResultCallback callback = createCallback();
                JSONObject message = new JSONObject();
                long requestId = channel.nextRequestId();
                try {
                    message.put("requestId", requestId);
                    message.put("type", "QUEUE_GET_ITEM_IDS");
                    message.put("mediaSessionId", channel.getSessionId());
                } catch (JSONException ignored) {
                }
                channel.send(requestId, message.toString());
                channel.queueItemIdResults.register(requestId, callback);
                break;
            }
        }
    }
}
