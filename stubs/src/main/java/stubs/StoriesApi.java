/*
 * Stand-in for the gemstone stories part of the app's API, written for local runs and tests (the
 * real servers can't be had): CynoZo/AllVideoReviews, CynoZo/RemoveVideoReview, CynoZo/TipsAndOffers
 * and the story videos, Video/MyGemstoneStory/{filename} (multipart upload, download).
 *
 * Data: stubs/stories.json (made-up rows): each customer's stories, topic names, tips per language
 * and offers per currency. Its customers are the sign-in stand-in's: the SecurityKey header names an
 * open session of AuthApi. Uploaded videos and the stories they make are kept for the server's life.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class StoriesApi {
    private static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private final JsonObject data;
    private final AuthApi auth;
    /** Each customer's stories (the app's MyGemstoneStory JSON), by customer id. */
    private final Map<Integer, List<JsonObject>> storiesByCustomer = new HashMap<>();
    /** Video bytes by file name. */
    private final Map<String, byte[]> videos = new HashMap<>();
    private int lastAssetId;

    private StoriesApi(JsonObject data, AuthApi auth) {
        this.data = data;
        this.auth = auth;
        for (JsonElement customer : data.getAsJsonArray("customers")) {
            List<JsonObject> stories = new ArrayList<>();
            for (JsonElement element : customer.getAsJsonObject().getAsJsonArray("stories")) {
                JsonObject story = element.getAsJsonObject().deepCopy();
                videos.put(story.get("fileName").getAsString(),
                        story.remove("video").getAsString().getBytes(StandardCharsets.UTF_8));
                lastAssetId = Math.max(lastAssetId, story.get("assetId").getAsInt());
                stories.add(story);
            }
            storiesByCustomer.put(customer.getAsJsonObject().get("customerId").getAsInt(), stories);
        }
    }

    static void register(StandInServer server) {
        StoriesApi api = new StoriesApi(load(), server.auth());
        server.route("GET", "CynoZo/AllVideoReviews", api::allVideoReviews);
        server.route("DELETE", "CynoZo/RemoveVideoReview", api::removeVideoReview);
        server.route("GET", "CynoZo/TipsAndOffers", api::tipsAndOffers);
        server.route("POST", "Video/MyGemstoneStory/*", api::uploadVideo);
        server.rawRoute("GET", "Video/MyGemstoneStory/*", api::video);
    }

    private static JsonObject load() {
        try (Reader reader = new InputStreamReader(
                StoriesApi.class.getResourceAsStream("/stubs/stories.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The caller's stories; 401 without the SecurityKey of an open session. */
    private synchronized List<JsonObject> stories(StandInServer.Req req) {
        Integer customerId = auth.customerIdOf(String.valueOf(req.recorded.getHeader("SecurityKey")));
        if (customerId == null) {
            throw new StandInServer.HttpError(401, "Sign-in needed");
        }
        return storiesByCustomer.computeIfAbsent(customerId, id -> new ArrayList<>());
    }

    /** GET CynoZo/AllVideoReviews?languageId&deliveryCountryId -> the caller's stories with their stream URLs */
    private synchronized JsonElement allVideoReviews(StandInServer.Req req) {
        req.intQuery("languageId");
        req.intQuery("deliveryCountryId");
        JsonArray result = new JsonArray();
        for (JsonObject story : stories(req)) {
            JsonObject copy = story.deepCopy();
            copy.addProperty("streamUrl", baseUrl(req) + "/Video/MyGemstoneStory/" + story.get("fileName").getAsString());
            result.add(copy);
        }
        return result;
    }

    /** DELETE CynoZo/RemoveVideoReview {assetId, ...} -> true; 404 when the caller has no story with that asset */
    private synchronized JsonElement removeVideoReview(StandInServer.Req req) {
        JsonElement assetId = req.jsonObjectBody(false).get("assetId");
        if (assetId == null || assetId.isJsonNull()) {
            throw new StandInServer.HttpError(400, "Missing assetId");
        }
        List<JsonObject> stories = stories(req);
        for (JsonObject story : stories) {
            if (story.get("assetId").getAsInt() == assetId.getAsInt()) {
                stories.remove(story);
                videos.remove(story.get("fileName").getAsString());
                return new JsonPrimitive(true);
            }
        }
        throw new StandInServer.HttpError(404, "No story with assetId " + assetId);
    }

    /** GET CynoZo/TipsAndOffers?currencyId&languageId -> {title, body (tips, then the currency's offer), ideas, videoUrl} */
    private JsonElement tipsAndOffers(StandInServer.Req req) {
        int currencyId = req.intQuery("currencyId");
        int languageId = req.intQuery("languageId");
        JsonObject tips = data.getAsJsonObject("tips").getAsJsonObject(String.valueOf(languageId));
        JsonElement offer = data.getAsJsonObject("offers").get(String.valueOf(currencyId));
        if (tips == null) {
            throw new StandInServer.HttpError(400, "Unknown languageId " + languageId);
        }
        if (offer == null) {
            throw new StandInServer.HttpError(400, "Unknown currencyId " + currencyId);
        }
        JsonObject result = tips.deepCopy();
        result.addProperty("body", tips.get("body").getAsString() + "\n\n" + offer.getAsString());
        return result;
    }

    /**
     * POST Video/MyGemstoneStory/{filename}, multipart: the "Video" file and the fields
     * DurationFrames, FrameRate, ResolutionX, ResolutionY, TopicId, MyJewelleryId, VideoTitle,
     * LanguageId -> {assetId, baseStreamUrl, thumbnailFilename}; the video becomes the caller's story.
     */
    private synchronized JsonElement uploadVideo(StandInServer.Req req) {
        String filename = req.recorded.getRequestUrl().pathSegments().get(req.recorded.getRequestUrl().pathSize() - 1);
        Map<String, String> fields = new HashMap<>();
        byte[] video = null;
        MediaType type = MediaType.parse(String.valueOf(req.recorded.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) {
            throw new StandInServer.HttpError(400, "Not a multipart body");
        }
        try (MultipartReader reader = new MultipartReader(req.recorded.getBody().clone(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                Matcher name = PART_NAME.matcher(disposition);
                if (!name.find()) {
                    throw new StandInServer.HttpError(400, "Part without a name");
                }
                if (name.group(1).equals("Video")) {
                    video = part.body().readByteArray();
                } else {
                    fields.put(name.group(1), part.body().readUtf8());
                }
            }
        } catch (IOException e) {
            throw new StandInServer.HttpError(400, "Bad multipart body: " + e.getMessage());
        }
        if (video == null || video.length == 0) {
            throw new StandInServer.HttpError(400, "Missing Video part");
        }
        for (String field : new String[] {"DurationFrames", "FrameRate", "ResolutionX", "ResolutionY", "TopicId", "MyJewelleryId", "VideoTitle", "LanguageId"}) {
            if (!fields.containsKey(field)) {
                throw new StandInServer.HttpError(400, "Missing " + field);
            }
        }
        List<JsonObject> stories = stories(req);
        stories.removeIf(story -> story.get("fileName").getAsString().equals(filename));
        int topicId = Integer.parseInt(fields.get("TopicId").trim());
        JsonElement topic = data.getAsJsonObject("topics").get(String.valueOf(topicId));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String thumbnail = filename.replaceAll("\\.[^.]*$", "") + ".jpg";

        JsonObject story = new JsonObject();
        story.addProperty("topicID", topicId);
        story.addProperty("topic", topic == null ? "" : topic.getAsString());
        story.addProperty("assetId", ++lastAssetId);
        story.addProperty("fileName", filename);
        story.addProperty("created", format.format(new Date()));
        story.addProperty("title", fields.get("VideoTitle"));
        story.addProperty("thumbnail", thumbnail);
        story.addProperty("isRemoved", false);
        story.addProperty("myJewelleryId", Long.parseLong(fields.get("MyJewelleryId").trim()));
        stories.add(story);
        videos.put(filename, video);

        JsonObject result = new JsonObject();
        result.addProperty("assetId", lastAssetId);
        result.addProperty("baseStreamUrl", baseUrl(req) + "/Video/MyGemstoneStory/" + filename);
        result.addProperty("thumbnailFilename", thumbnail);
        return result;
    }

    /** GET Video/MyGemstoneStory/{filename} -> the video's bytes, when the file is one of the caller's stories */
    private synchronized MockResponse video(StandInServer.Req req) {
        String filename = req.recorded.getRequestUrl().pathSegments().get(req.recorded.getRequestUrl().pathSize() - 1);
        boolean own = stories(req).stream().anyMatch(story -> story.get("fileName").getAsString().equals(filename));
        byte[] video = videos.get(filename);
        if (!own || video == null) {
            throw new StandInServer.HttpError(404, "No video " + filename);
        }
        return new MockResponse()
                .setResponseCode(200)
                .setHeader("Content-Type", "video/mp4")
                .setBody(new Buffer().write(video));
    }

    private static String baseUrl(StandInServer.Req req) {
        return "http://localhost:" + req.recorded.getRequestUrl().port();
    }
}
