/*
 * Stand-in for the My Collection part of the app's API, written for local runs and tests (the real
 * servers can't be had): MyCollection/* (the customer's cards, their details, notes, hidden status,
 * attachments and gifts) and the attachment image upload Images/MyCollectionAttachmentImage/{file}.
 * The card-share SignalR hub that goes with it is CardShareHub, registered here too.
 *
 * Data: stubs/mycollection.json (made-up rows): gemstone origins and the cards each customer bought.
 * The customers are the sign-in stand-in's (AuthApi): a request's SecurityKey header names the
 * session, and so the customer. What requests change (notes, hidden status, attachments, gifts and
 * the cards they move) is kept in memory for the server's life.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartReader;

final class MyCollectionApi {
    /** The date the app reads as "bought, not received as a gift". */
    private static final String NO_DATE = "0001-01-01T00:00:00";
    private static final String[] GEMSTONE_FIELDS = {"gemstone", "gemstoneVariation", "size", "origin", "quantity", "carats",
            "shape", "family", "hardness", "specificGravity", "crystalGroup", "refractiveIndex", "criticalAngle", "cuttingAngle",
            "giaClarity", "care", "chemicalComposition", "originLongitude", "originLatitude", "originZoomLevel", "originIsoAlpha3",
            "cut", "cutGrade", "setting", "grade", "diamondColour", "clarity", "treatment", "gemstoneText", "gemstoneDescription"};

    private final JsonObject data;
    private final AuthApi auth;
    private final Map<Long, Card> cards = new LinkedHashMap<>();
    private final Map<String, Gift> gifts = new HashMap<>();
    private CardShareHub hub;

    /** One card and what requests changed about it. */
    private static final class Card {
        final JsonObject row;
        int owner;
        final List<Integer> formerOwners = new ArrayList<>();
        boolean hidden;
        String pendingToken = "";
        String receivedUtc = NO_DATE;
        String givenUtc = "";
        String previousOwnerName = "";
        String nextOwnerName = "";
        String modifiedUtc = "2020-01-01T00:00:00";
        final Map<Integer, String> notes = new HashMap<>();
        final List<JsonObject> attachments = new ArrayList<>();

        Card(JsonObject row) {
            this.row = row;
            this.owner = row.get("owner").getAsInt();
        }

        long id() {
            return row.get("myJewelleryId").getAsLong();
        }
    }

    /** A card offered by its owner; status as the hub reports it: 1 pending, 2 claimed, 3 cancelled or rejected. */
    private static final class Gift {
        final Card card;
        final int from;
        String status = "1";

        Gift(Card card, int from) {
            this.card = card;
            this.from = from;
        }
    }

    private MyCollectionApi(JsonObject data, AuthApi auth) {
        this.data = data;
        this.auth = auth;
        for (JsonElement item : data.getAsJsonArray("items")) {
            Card card = new Card(item.getAsJsonObject());
            cards.put(card.id(), card);
        }
    }

    static void register(StandInServer server) {
        MyCollectionApi api = new MyCollectionApi(load(), server.auth());
        api.hub = new CardShareHub(api);
        server.route("GET", "MyCollection/Items", api::items);
        server.route("GET", "MyCollection/ItemDetails", api::itemDetails);
        server.route("POST", "MyCollection/SaveNote", api::saveNote);
        server.route("POST", "MyCollection/ChangeHiddenStatusForAuthCard", api::changeHiddenStatus);
        server.route("DELETE", "MyCollection/MyCollectionAttachment", api::deleteAttachment);
        server.route("POST", "Images/MyCollectionAttachmentImage/*", api::uploadAttachment);
        server.route("POST", "MyCollection/StartAuthCardGift", api::startGift);
        server.route("GET", "MyCollection/CardGiftDetails", api::giftDetails);
        server.route("POST", "MyCollection/CompleteAuthCardGift", api::completeGift);
        server.route("POST", "MyCollection/RejectAuthCardGift", api::rejectGift);
        server.route("POST", "MyCollection/CancelAuthCardGift", api::cancelGift);
        api.hub.register(server);
    }

    private static JsonObject load() {
        try (Reader reader = new InputStreamReader(
                MyCollectionApi.class.getResourceAsStream("/stubs/mycollection.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- customers ----

    /** The caller's customer id; 401 without the SecurityKey of an open session. */
    private int caller(StandInServer.Req req) {
        Integer customerId = auth.customerIdOf(String.valueOf(req.recorded.getHeader("SecurityKey")));
        if (customerId == null) {
            throw new StandInServer.HttpError(401, "Sign-in needed");
        }
        return customerId;
    }

    /** Whether customerId and securityKey name the same customer (the hub's check). */
    synchronized boolean isCustomer(int customerId, String securityKey) {
        Integer customer = auth.customerIdOf(securityKey);
        return customer != null && customer == customerId;
    }

    private String name(int customerId) {
        return auth.nameOf(customerId);
    }

    // ---- cards ----

    /** GET MyCollection/Items?languageId&lastModifiedDate&lookupToken&orderId -> the caller's cards changed since the date, or the one card with lookupToken */
    private synchronized JsonElement items(StandInServer.Req req) {
        req.intQuery("languageId");
        int customerId = caller(req);
        String since = req.query("lastModifiedDate");
        String lookupToken = req.query("lookupToken");
        String orderId = req.query("orderId");
        JsonArray result = new JsonArray();
        for (Card card : cards.values()) {
            if (lookupToken != null && !lookupToken.isEmpty()) {
                if (card.row.get("lookupToken").getAsString().equals(lookupToken)) {
                    result.add(small(card, customerId));
                }
            } else if ((card.owner == customerId || card.formerOwners.contains(customerId))
                    && (since == null || since.isEmpty() || card.modifiedUtc.compareTo(since) >= 0)
                    && (orderId == null || orderId.isEmpty() || card.row.get("orderId").getAsString().equals(orderId))) {
                result.add(small(card, customerId));
            }
        }
        return result;
    }

    /** A card as the given customer sees it (the app's ApiMyCollectionItemSmall). */
    private JsonObject small(Card card, int customerId) {
        boolean owned = card.owner == customerId;
        boolean former = !owned && card.formerOwners.contains(customerId);
        JsonObject row = card.row;
        JsonObject small = new JsonObject();
        small.add("myJewelleryId", row.get("myJewelleryId"));
        small.add("title", row.get("title"));
        small.add("imageUrl", row.get("imageUrl"));
        small.add("itemGuid", row.get("myJewelleryGuid"));
        small.add("myJewelleryGuid", row.get("myJewelleryGuid"));
        small.add("lookupToken", row.get("lookupToken"));
        small.add("orderId", row.get("orderId"));
        small.add("purchaseDateUtc", row.get("purchaseDateUtc"));
        small.addProperty("removed", former);
        small.addProperty("isOwnedByCustomer", owned);
        small.addProperty("isHidden", owned && card.hidden);
        small.addProperty("previousCustomerName", owned ? card.previousOwnerName : "");
        small.addProperty("nextCustomerName", former ? card.nextOwnerName : "");
        small.addProperty("sharedWithMeUtcDate", owned ? card.receivedUtc : NO_DATE);
        small.addProperty("sharedByMeUtcDate", former ? card.givenUtc : "");
        // no gift waiting: no token (null), as the app expects
        small.add("shareByMePendingToken", owned && !card.pendingToken.isEmpty() ? new JsonPrimitive(card.pendingToken) : JsonNull.INSTANCE);
        return small;
    }

    /** GET MyCollection/ItemDetails?languageId&myJewelleryId&deliveryCountry -> the card's details, gemstones, attachments and the caller's notes */
    private synchronized JsonElement itemDetails(StandInServer.Req req) {
        req.intQuery("languageId");
        req.intQuery("deliveryCountry");
        int customerId = caller(req);
        Card card = card(Long.parseLong(String.valueOf(req.query("myJewelleryId")).trim()));
        boolean owned = card.owner == customerId;
        JsonObject details = card.row.getAsJsonObject("details").deepCopy();
        details.add("myJewelleryID", card.row.get("myJewelleryId"));
        details.addProperty("myNotes", owned ? card.notes.getOrDefault(customerId, "") : "");
        JsonArray gemstones = new JsonArray();
        for (JsonElement element : card.row.getAsJsonArray("gemstones")) {
            gemstones.add(gemstone(element.getAsJsonObject()));
        }
        details.add("gemstones", gemstones);
        JsonArray attachments = new JsonArray();
        if (owned) {
            card.attachments.forEach(attachments::add);
        }
        details.add("attachments", attachments);
        details.add("videoReview", null);
        return details;
    }

    /** A gemstone row with every field the app reads, its origin's coordinates from the origins table. */
    private JsonObject gemstone(JsonObject row) {
        JsonObject gemstone = new JsonObject();
        for (String field : GEMSTONE_FIELDS) {
            gemstone.addProperty(field, "");
        }
        for (JsonElement origin : data.getAsJsonArray("origins")) {
            if (origin.getAsJsonObject().get("origin").getAsString().equals(row.get("origin").getAsString())) {
                origin.getAsJsonObject().entrySet().forEach(e -> gemstone.add(e.getKey(), e.getValue()));
            }
        }
        row.entrySet().forEach(e -> gemstone.add(e.getKey(), e.getValue()));
        gemstone.addProperty("gemstoneDescription", row.get("gemstone").getAsString() + " (" + row.get("shape").getAsString() + ")");
        return gemstone;
    }

    private Card card(long myJewelleryId) {
        Card card = cards.get(myJewelleryId);
        if (card == null) {
            throw new StandInServer.HttpError(404, "No card " + myJewelleryId);
        }
        return card;
    }

    /** The card the caller owns with the given guid; 404 otherwise. */
    private Card ownCard(StandInServer.Req req, String guid) {
        int customerId = caller(req);
        for (Card card : cards.values()) {
            if (card.owner == customerId && card.row.get("myJewelleryGuid").getAsString().equals(guid)) {
                return card;
            }
        }
        throw new StandInServer.HttpError(404, "No card of yours with guid " + guid);
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            throw new StandInServer.HttpError(400, "Missing " + name);
        }
        return value.getAsString();
    }

    // ---- notes, hidden status, attachments ----

    /** POST MyCollection/SaveNote {myCollectionId, note} -> true */
    private synchronized JsonElement saveNote(StandInServer.Req req) {
        JsonObject body = req.jsonObjectBody(false);
        int customerId = caller(req);
        Card card = card(Long.parseLong(string(body, "myCollectionId")));
        if (card.owner != customerId) {
            throw new StandInServer.HttpError(403, "Not your card");
        }
        card.notes.put(customerId, string(body, "note"));
        card.modifiedUtc = now();
        return new JsonPrimitive(true);
    }

    /** POST MyCollection/ChangeHiddenStatusForAuthCard {itemGuid, isHidden} -> true */
    private synchronized JsonElement changeHiddenStatus(StandInServer.Req req) {
        JsonObject body = req.jsonObjectBody(false);
        Card card = ownCard(req, string(body, "itemGuid"));
        card.hidden = Boolean.parseBoolean(string(body, "isHidden"));
        card.modifiedUtc = now();
        return new JsonPrimitive(true);
    }

    /**
     * POST Images/MyCollectionAttachmentImage/{filename}, multipart: MyJewelleryId, GUID (left out
     * for a new attachment) and the image as JewelleryAttachment -> the stored attachment.
     */
    private synchronized JsonElement uploadAttachment(StandInServer.Req req) {
        String filename = req.recorded.getRequestUrl().pathSegments().get(req.recorded.getRequestUrl().pathSize() - 1);
        Map<String, String> fields = new HashMap<>();
        long imageSize = 0;
        MediaType type = MediaType.parse(String.valueOf(req.recorded.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) {
            throw new StandInServer.HttpError(400, "Not a multipart body");
        }
        try (MultipartReader reader = new MultipartReader(req.recorded.getBody().clone(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String name = String.valueOf(part.headers().get("Content-Disposition")).replaceAll(".*;\\s*name=\"([^\"]*)\".*", "$1");
                if (name.equals("JewelleryAttachment")) {
                    imageSize = part.body().readByteArray().length;
                } else {
                    fields.put(name, part.body().readUtf8());
                }
            }
        } catch (IOException e) {
            throw new StandInServer.HttpError(400, "Bad multipart body: " + e.getMessage());
        }
        if (imageSize == 0 || !fields.containsKey("MyJewelleryId")) {
            throw new StandInServer.HttpError(400, "Missing JewelleryAttachment or MyJewelleryId");
        }
        Card card = card(Long.parseLong(fields.get("MyJewelleryId").trim()));
        if (card.owner != caller(req)) {
            throw new StandInServer.HttpError(403, "Not your card");
        }
        String guid = fields.getOrDefault("GUID", UUID.randomUUID().toString());
        card.attachments.removeIf(a -> a.get("guid").getAsString().equals(guid));
        JsonObject attachment = new JsonObject();
        attachment.addProperty("myJewelleryId", card.id());
        attachment.addProperty("localFileName", filename);
        attachment.addProperty("globalFileName", card.owner + "_" + filename);
        attachment.addProperty("guid", guid);
        attachment.addProperty("isDeleted", false);
        card.attachments.add(attachment);
        card.modifiedUtc = now();
        JsonObject stored = new JsonObject();
        stored.addProperty("myJewelleryI", card.id());
        stored.addProperty("localFilename", filename);
        stored.addProperty("globalFilename", card.owner + "_" + filename);
        stored.addProperty("guid", guid);
        stored.addProperty("isDeleted", false);
        return stored;
    }

    /** DELETE MyCollection/MyCollectionAttachment {myJewelleryId, guid, ...} -> true; 404 for an unknown attachment */
    private synchronized JsonElement deleteAttachment(StandInServer.Req req) {
        JsonObject body = req.jsonObjectBody(false);
        Card card = card(Long.parseLong(string(body, "myJewelleryId")));
        if (card.owner != caller(req)) {
            throw new StandInServer.HttpError(403, "Not your card");
        }
        String guid = string(body, "guid");
        if (!card.attachments.removeIf(a -> a.get("guid").getAsString().equals(guid))) {
            throw new StandInServer.HttpError(404, "No attachment " + guid);
        }
        card.modifiedUtc = now();
        return new JsonPrimitive(true);
    }

    // ---- gifts ----

    /** POST MyCollection/StartAuthCardGift {itemGuid: the card's guid} -> the gift's share token */
    private synchronized JsonElement startGift(StandInServer.Req req) {
        Card card = ownCard(req, string(req.jsonObjectBody(false), "itemGuid"));
        if (!card.pendingToken.isEmpty()) {
            throw new StandInServer.HttpError(409, "The card is already offered");
        }
        String token = UUID.randomUUID().toString();
        gifts.put(token, new Gift(card, card.owner));
        card.pendingToken = token;
        card.modifiedUtc = now();
        return new JsonPrimitive(token);
    }

    /** The pending gift with the token in the body's itemGuid; 404 when unknown, 409 when no longer pending. */
    private Gift pendingGift(String token) {
        Gift gift = gifts.get(token);
        if (gift == null) {
            throw new StandInServer.HttpError(404, "No gift " + token);
        }
        if (!gift.status.equals("1")) {
            throw new StandInServer.HttpError(409, "The gift is no longer pending");
        }
        return gift;
    }

    /** GET MyCollection/CardGiftDetails?guid=token -> {sharedBy, description, imageUrl} of a pending gift */
    private synchronized JsonElement giftDetails(StandInServer.Req req) {
        caller(req);
        Gift gift = pendingGift(String.valueOf(req.query("guid")));
        JsonObject details = new JsonObject();
        details.addProperty("sharedBy", name(gift.from));
        details.add("description", gift.card.row.get("title"));
        details.add("imageUrl", gift.card.row.get("imageUrl"));
        return details;
    }

    /** POST MyCollection/CompleteAuthCardGift {itemGuid: token} -> true; the card becomes the caller's */
    private synchronized JsonElement completeGift(StandInServer.Req req) {
        int customerId = caller(req);
        Gift gift = pendingGift(string(req.jsonObjectBody(false), "itemGuid"));
        if (gift.from == customerId) {
            throw new StandInServer.HttpError(409, "A card can't be gifted to its owner");
        }
        Card card = gift.card;
        String date = now();
        card.formerOwners.add(card.owner);
        card.formerOwners.remove((Integer) customerId);
        card.previousOwnerName = name(card.owner);
        card.nextOwnerName = name(customerId);
        card.owner = customerId;
        card.receivedUtc = date;
        card.givenUtc = date;
        card.hidden = false;
        card.attachments.clear();
        card.pendingToken = "";
        card.modifiedUtc = date;
        gift.status = "2";
        return new JsonPrimitive(true);
    }

    /** POST MyCollection/RejectAuthCardGift {itemGuid: token} -> true */
    private synchronized JsonElement rejectGift(StandInServer.Req req) {
        caller(req);
        end(pendingGift(string(req.jsonObjectBody(false), "itemGuid")));
        return new JsonPrimitive(true);
    }

    /** POST MyCollection/CancelAuthCardGift {itemGuid: token} -> true, by the card's owner */
    private synchronized JsonElement cancelGift(StandInServer.Req req) {
        String token = string(req.jsonObjectBody(false), "itemGuid");
        Gift gift = pendingGift(token);
        if (gift.from != caller(req)) {
            throw new StandInServer.HttpError(403, "Not your gift");
        }
        end(gift);
        hub.send(token, "onCardGroupReply", token);
        return new JsonPrimitive(true);
    }

    private void end(Gift gift) {
        gift.status = "3";
        gift.card.pendingToken = "";
        gift.card.modifiedUtc = now();
    }

    /** The hub's status of a gift token: "1" pending, "2" claimed, "3" cancelled or rejected, "Unknown". */
    synchronized String giftStatus(String token) {
        Gift gift = gifts.get(token);
        return gift == null ? "Unknown" : gift.status;
    }
}
