/*
 * Stand-in for the app's live auctions API and its SignalR auctions hub, written for local runs and
 * tests (the real servers can't be had). Part of stubs.StandInServer, which registers it.
 *
 * Data: stubs/auctions.json (channels with their lots, presenters, shows, products with variations,
 * details and description blocks, more-deals sections, studio messages, search options). Each live
 * channel runs its lots one after another on this class's clock: a lot's price drops every
 * dropSeconds from startPrice to endPrice over auctionSeconds, then the auction shows as ended
 * (everybody pays) for endedSeconds, then the next lot starts. Ended auctions stay on offer in the
 * "previous" more-deals section for dealHours. Studio messages from the data take turns every
 * studioMessageSeconds; a message a viewer sends becomes the active one. Demo requests, studio
 * messages and auction interest are kept per run. A request's customer is its SecurityKey header
 * (empty: not signed in).
 *
 * Hub: POST auctions/negotiate, then a WebSocket on GET auctions with SignalR's JSON protocol
 * (records end with 0x1E). Clients join and leave groups (joinGroups_channels(id),
 * joinGroups_prevAuctionFlags(id), joinGroups_channelsOverview, joinGroups_isDRAuctionActive and
 * the leave methods); a ticker sends updateDynamicFlags, updateAuctionChat,
 * updatePreviousAuctionFlags2 and updateChannelsOverview to the groups whose data changed, and
 * isDRAuctionLive when the disaster-recovery flag changes.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

public final class AuctionsApi implements AutoCloseable {
    /** Classpath location of the data file. */
    public static final String DATA_RESOURCE = "/stubs/auctions.json";
    private static final String RS = "\u001e";
    private static final String IMAGES = "https://cdn.shopcdn.example/Products/";
    private static final String PRESENTER_IMAGES = "https://cdn.shopcdn.example/Presenters/";
    private static final int SUBSCRIPTION_FLAG = 25;
    private static final long PING_MILLIS = 10_000;

    private final JsonObject data;
    private final long startMillis = System.currentTimeMillis();
    private long clockOffsetMillis;
    private final ScheduledExecutorService ticker;
    private final List<HubClient> hubClients = new CopyOnWriteArrayList<>();
    private boolean hubDown;
    private boolean disasterRecovery;
    private long lastPing;
    private int nextConnection;
    private final Map<String, String> lastSent = new HashMap<>();
    // what requests changed
    private final List<JsonObject> postedMessages = new ArrayList<>();
    private final Map<String, Set<String>> demoRequests = new HashMap<>();
    private final Map<String, JsonObject> scheduledDemos = new HashMap<>();
    private final List<JsonObject> interest = new ArrayList<>();
    private final StandInServer server;

    AuctionsApi(StandInServer server) {
        data = load();
        this.server = server;
        server.rawRoute("GET", "Auctions/CurrentAuctionsChannelListV2", r -> answer(r.recorded, this::channelList));
        server.rawRoute("GET", "Auctions/CurrentAuctionDataForChannelV2", r -> answer(r.recorded, this::currentAuction));
        server.rawRoute("GET", "Auctions/MoreAuctionsSectionsV2", r -> answer(r.recorded, this::moreAuctionsSections));
        server.rawRoute("GET", "Auctions/TVSchedule", r -> answer(r.recorded, this::tvSchedule));
        server.rawRoute("POST", "Auctions/RegisterAuctionInterestV2", r -> answer(r.recorded, this::registerInterest));
        server.rawRoute("GET", "Products/ProductDetailsV2", r -> answer(r.recorded, this::productDetails));
        server.rawRoute("GET", "Products/ProductAvailabilityV4", r -> answer(r.recorded, this::productAvailability));
        server.rawRoute("POST", "Products/RequestProductDemo", r -> answer(r.recorded, this::requestProductDemo));
        server.rawRoute("POST", "Products/DemoRequestsForCustomer", r -> answer(r.recorded, this::demoRequestsForCustomer));
        server.rawRoute("POST", "ProductSearch/ProductSearchV2", r -> answer(r.recorded, this::productSearch));
        server.rawRoute("GET", "StudioMessages/ActiveStudioMessage", r -> answer(r.recorded, this::activeStudioMessage));
        server.rawRoute("POST", "StudioMessages/MessageStudio", r -> answer(r.recorded, this::messageStudio));
        server.rawRoute("POST", "auctions/negotiate", r -> negotiate(r.recorded));
        server.rawRoute("GET", "auctions", r -> hubSocket(r.recorded));
        ticker = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task, "stand-in auctions hub");
            thread.setDaemon(true);
            return thread;
        });
        ticker.scheduleAtFixedRate(this::tick, 0, 250, TimeUnit.MILLISECONDS);
    }

    private static JsonObject load() {
        try (InputStream in = AuctionsApi.class.getResourceAsStream(DATA_RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("Missing resource " + DATA_RESOURCE);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() {
        ticker.shutdownNow();
        for (HubClient client : hubClients) {
            client.socket.close(1001, "stand-in closed");
        }
    }

    // ---- clock and test switches ----

    private synchronized long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    /**
     * Moves the auctions' clock on; the hub tells its groups what changed at once. The times in
     * the answers stay on the caller's clock (a lot that ended by the move shows an end time just
     * past), so the app's time-left rules see what a viewer would see.
     */
    public void advance(Duration duration) {
        synchronized (this) {
            clockOffsetMillis += duration.toMillis();
        }
        tick();
    }

    /** While down, the hub refuses new connections and drops the open ones. */
    public void setHubDown(boolean down) {
        synchronized (this) {
            hubDown = down;
        }
        if (down) {
            for (HubClient client : hubClients) {
                client.socket.close(1001, "hub down");
            }
        }
    }

    /** Puts a channel on or off air (its "isLive"); the hub tells the channels overview group. */
    public void setOnAir(int channelId, boolean live) {
        synchronized (this) {
            channel(channelId).addProperty("isLive", live);
        }
        tick();
    }

    /** The disaster-recovery flag (isDRAuctionLive), sent to the clients that joined its group. */
    public void setDisasterRecovery(boolean live) {
        synchronized (this) {
            disasterRecovery = live;
        }
        sendToGroup("isDRAuctionActive", "isDRAuctionLive", new JsonPrimitive(String.valueOf(live)));
    }

    /** The groups that the open hub connections have joined. */
    public Set<String> hubGroups() {
        Set<String> groups = new TreeSet<>();
        for (HubClient client : hubClients) {
            synchronized (client.groups) {
                groups.addAll(client.groups);
            }
        }
        return groups;
    }

    /** Number of open, hand-shaken hub connections. */
    public int hubConnections() {
        int count = 0;
        for (HubClient client : hubClients) {
            count += client.handshaken ? 1 : 0;
        }
        return count;
    }

    /** The auction id live on the channel now (0 when off air). */
    public synchronized int currentAuctionId(int channelId) {
        JsonObject channel = channel(channelId);
        return channel.get("isLive").getAsBoolean() ? new Lot(channel, cycleAt(channel, now())).auctionId : 0;
    }

    /** Bodies of the accepted RegisterAuctionInterestV2 requests, in order. */
    public synchronized List<JsonObject> interestRegistrations() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject row : interest) {
            copy.add(row.deepCopy());
        }
        return copy;
    }

    // ---- requests ----

    /** One request as the handlers read it; names of the query and the body match ignoring case. */
    private static final class Call {
        final HttpUrl url;
        final String body;
        final String customer;

        Call(RecordedRequest request) {
            url = request.getRequestUrl();
            body = request.getBody().readUtf8();
            String key = request.getHeader("SecurityKey");
            customer = key == null ? "" : key.trim();
        }

        String query(String name) {
            for (String present : url.queryParameterNames()) {
                if (present.equalsIgnoreCase(name)) {
                    return url.queryParameter(present);
                }
            }
            return null;
        }

        int intQuery(String name) {
            return toInt(name, query(name));
        }

        int intQuery(String name, int fallback) {
            String value = query(name);
            return value == null || value.isBlank() ? fallback : toInt(name, value);
        }

        JsonObject jsonBody() {
            try {
                JsonElement parsed = JsonParser.parseString(body);
                if (parsed.isJsonObject()) {
                    return parsed.getAsJsonObject();
                }
            } catch (JsonParseException e) {
                // answered below
            }
            throw new StandInServer.HttpError(400, "Body must be a JSON object");
        }

        String signedInCustomer() {
            if (customer.isEmpty()) {
                throw new StandInServer.HttpError(401, "Sign in first");
            }
            return customer;
        }

        private static int toInt(String name, String value) {
            if (value == null || value.isBlank()) {
                throw new StandInServer.HttpError(400, "Missing query parameter " + name);
            }
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                throw new StandInServer.HttpError(400, "Query parameter " + name + " is not an integer");
            }
        }
    }

    /** An answer with the app's own error code (demo requests), still HTTP 200. */
    private static final class CodedAnswer extends RuntimeException {
        final int code;
        final JsonElement data;

        CodedAnswer(int code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    private interface Handler {
        JsonElement handle(Call call);
    }

    private MockResponse answer(RecordedRequest request, Handler handler) {
        try {
            JsonElement result;
            synchronized (this) {
                result = handler.handle(new Call(request));
            }
            tick();
            return StandInServer.json(200, StandInServer.envelope(null, 0, result));
        } catch (CodedAnswer e) {
            return StandInServer.json(200, StandInServer.envelope(e.getMessage(), e.code, e.data));
        } catch (StandInServer.HttpError e) {
            return StandInServer.error(e.status, e.getMessage());
        }
    }

    private static int member(JsonObject body, String name, int fallback) {
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name) && entry.getValue().isJsonPrimitive()) {
                try {
                    return (int) Math.round(entry.getValue().getAsDouble());
                } catch (NumberFormatException e) {
                    throw new StandInServer.HttpError(400, name + " must be a number");
                }
            }
        }
        return fallback;
    }

    private static String stringMember(JsonObject body, String name) {
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name) && entry.getValue().isJsonPrimitive()) {
                return entry.getValue().getAsString();
            }
        }
        return null;
    }

    private static Double doubleMember(JsonObject body, String name) {
        String value = stringMember(body, name);
        try {
            return value == null || value.isBlank() ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            throw new StandInServer.HttpError(400, name + " must be a number");
        }
    }

    // ---- reference data ----

    private JsonArray channels() {
        return data.getAsJsonArray("channels");
    }

    private JsonObject channel(int channelId) {
        for (JsonElement row : channels()) {
            if (row.getAsJsonObject().get("channelId").getAsInt() == channelId) {
                return row.getAsJsonObject();
            }
        }
        throw new StandInServer.HttpError(404, "Unknown channelId " + channelId);
    }

    /** The personalised-gift page (GiftPageApi) of a product made to order, else "". */
    private String giftPageUrl(JsonObject product) {
        return flag(product, "personalised") ? server.url() + "/Personalise/" + product.get("productCode").getAsString() + "/" : "";
    }

    /** Whether a product is personalised on the gift page before it goes in the basket (GiftPageApi). */
    boolean isPersonalised(String code) {
        return flag(productByCode(code), "personalised");
    }

    private JsonObject productByCode(String code) {
        for (JsonElement row : data.getAsJsonArray("products")) {
            if (row.getAsJsonObject().get("productCode").getAsString().equalsIgnoreCase(code)) {
                return row.getAsJsonObject();
            }
        }
        throw new StandInServer.HttpError(404, "Unknown productCode " + code);
    }

    private JsonObject productById(int productDetailId) {
        for (JsonElement row : data.getAsJsonArray("products")) {
            JsonObject product = row.getAsJsonObject();
            if (product.get("productDetailId").getAsInt() == productDetailId) {
                return product;
            }
            for (JsonElement variation : product.getAsJsonArray("variations")) {
                if (variation.getAsJsonObject().get("productDetailId").getAsInt() == productDetailId) {
                    return product;
                }
            }
        }
        throw new StandInServer.HttpError(404, "Unknown productDetailId " + productDetailId);
    }

    /** {symbol, rate} of the currency. */
    private JsonObject currency(int currencyId) {
        for (JsonElement row : data.getAsJsonArray("currencies")) {
            if (row.getAsJsonObject().get("id").getAsInt() == currencyId) {
                return row.getAsJsonObject();
            }
        }
        throw new StandInServer.HttpError(400, "Unknown currencyId " + currencyId);
    }

    private static double money(double gbp, JsonObject currency) {
        return Math.round(gbp * currency.get("rate").getAsDouble() * 100) / 100.0;
    }

    private static String moneyString(double amount, JsonObject currency) {
        return currency.get("symbol").getAsString() + String.format(Locale.UK, "%,.2f", amount);
    }

    private static int stock(JsonObject product) {
        JsonArray variations = product.getAsJsonArray("variations");
        if (variations.isEmpty()) {
            return product.get("stock").getAsInt();
        }
        int stock = 0;
        for (JsonElement variation : variations) {
            stock += variation.getAsJsonObject().get("stock").getAsInt();
        }
        return stock;
    }

    private static boolean flag(JsonObject row, String name) {
        JsonElement value = row.get(name);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static String localTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        return format.format(new Date(millis));
    }

    private static String utcTime(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    // ---- auctions on the clock ----

    private long epoch(JsonObject channel) {
        return startMillis - channel.get("startOffsetSeconds").getAsLong() * 1000;
    }

    private static long periodMillis(JsonObject channel) {
        return (channel.get("auctionSeconds").getAsLong() + channel.get("endedSeconds").getAsLong()) * 1000;
    }

    private long cycleAt(JsonObject channel, long now) {
        return (now - epoch(channel)) / periodMillis(channel);
    }

    /** The cycle-th auction of a live channel. */
    private final class Lot {
        final JsonObject channel;
        final JsonObject lot;
        final JsonObject product;
        final int auctionId;
        final long start;
        final long end;

        Lot(JsonObject channel, long cycle) {
            this.channel = channel;
            JsonArray lots = channel.getAsJsonArray("lots");
            lot = lots.get((int) (cycle % lots.size())).getAsJsonObject();
            product = productByCode(lot.get("productCode").getAsString());
            auctionId = channel.get("channelId").getAsInt() * 100_000 + (int) cycle + 1;
            start = epoch(channel) + cycle * periodMillis(channel);
            end = start + channel.get("auctionSeconds").getAsLong() * 1000;
        }

        int steps() {
            return channel.get("auctionSeconds").getAsInt() / channel.get("dropSeconds").getAsInt();
        }

        /** Price drops taken by the time given, at most steps(). */
        int dropsAt(long now) {
            long run = Math.max(0, Math.min(now, end) - start);
            return (int) Math.min(steps(), run / (channel.get("dropSeconds").getAsLong() * 1000));
        }

        double priceAt(long now) {
            double startPrice = lot.get("startPrice").getAsDouble();
            double endPrice = lot.get("endPrice").getAsDouble();
            return Math.round((startPrice - (startPrice - endPrice) * dropsAt(now) / steps()) * 100) / 100.0;
        }

        int quantityAt(long now) {
            int quantity = lot.get("quantity").getAsInt();
            return Math.max(0, quantity - quantity * dropsAt(now) / (2 * steps()));
        }
    }

    /** The auction row (AmberAuctionData) of a lot at the given time. */
    private JsonObject auctionRow(Lot lot, long now, JsonObject currency, long offerEnd) {
        boolean ended = now >= lot.end;
        double price = money(lot.priceAt(now), currency);
        int payments = lot.product.get("payments").getAsInt();
        double split = Math.round(price / payments * 100) / 100.0;
        JsonElement wasPrice = lot.product.get("wasPrice");
        boolean subscription = flag(lot.product, "subscription");
        JsonObject row = new JsonObject();
        row.addProperty("isChannelLive", lot.channel.get("isLive").getAsBoolean());
        row.addProperty("leadImageFileURL", IMAGES + "700/" + lot.product.get("productCode").getAsString() + ".jpg");
        row.addProperty("productCode", lot.product.get("productCode").getAsString());
        row.addProperty("description", lot.product.get("description").getAsString());
        int quantity = lot.quantityAt(now);
        row.addProperty("displayQty", quantity);
        row.addProperty("auctionId", lot.auctionId);
        row.addProperty("soldOut", quantity == 0);
        row.addProperty("currentPriceValue", price);
        row.addProperty("currentPriceString", moneyString(price, currency));
        row.addProperty("shouldShowErvStart", !wasPrice.isJsonNull());
        row.addProperty("ervPriceString", wasPrice.isJsonNull() ? "" : moneyString(money(wasPrice.getAsDouble(), currency), currency));
        row.addProperty("productDetailId", lot.product.get("productDetailId").getAsString());
        row.addProperty("endTime", localTime(offerEnd - clockOffsetMillis));
        row.addProperty("splitPaymentAmount", split);
        row.addProperty("splitPaymentAmountString", moneyString(split, currency));
        row.addProperty("splitPayments", payments);
        row.addProperty("splitPaymentString", "or " + payments + " payments of " + moneyString(split, currency));
        row.addProperty("isCrashPrice", !ended && lot.dropsAt(now) == lot.steps());
        row.add("productVariations", variations(lot.product, lot.auctionId));
        row.addProperty("themeCode", lot.channel.get("themeCode").getAsString());
        row.addProperty("slot", String.valueOf((char) ('A' + (lot.auctionId % 100_000 - 1) % 26)));
        row.addProperty("channelId", lot.channel.get("channelId").getAsInt());
        row.addProperty("ended", ended);
        row.addProperty("addToBasketEvent", flag(lot.product, "personalised") ? 2 : 1);
        row.addProperty("addToBasketURL", "");
        row.addProperty("addToBasketNavigateUrl", giftPageUrl(lot.product));
        double subscriptionPrice = Math.round(price * 0.9 * 100) / 100.0;
        row.add("subscriptionPriceValue", subscription ? new JsonPrimitive(subscriptionPrice) : JsonNull.INSTANCE);
        row.add("subscriptionPriceString", subscription ? new JsonPrimitive(moneyString(subscriptionPrice, currency)) : JsonNull.INSTANCE);
        row.add("subscriptionDiscountPCTValue", subscription ? new JsonPrimitive(10.0) : JsonNull.INSTANCE);
        row.add("subscriptionDiscountPCTString", subscription ? new JsonPrimitive("10.0%") : JsonNull.INSTANCE);
        row.addProperty("subscription", subscription);
        return row;
    }

    /** The current auction row of an off-air channel: nothing on sale. */
    private static JsonObject offAirRow(JsonObject channel) {
        JsonObject row = new JsonObject();
        row.addProperty("isChannelLive", false);
        row.addProperty("auctionId", 0);
        row.addProperty("productDetailId", "");
        row.addProperty("displayQty", 0);
        row.addProperty("splitPaymentAmountString", "");
        row.addProperty("slot", "");
        row.addProperty("channelId", channel.get("channelId").getAsInt());
        row.addProperty("addToBasketURL", "");
        row.addProperty("addToBasketNavigateUrl", "");
        row.add("productVariations", new JsonArray());
        return row;
    }

    private JsonArray variations(JsonObject product, int auctionId) {
        JsonArray rows = new JsonArray();
        int sortOrder = 0;
        for (JsonElement element : product.getAsJsonArray("variations")) {
            JsonObject variation = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("auctionId", auctionId);
            row.addProperty("masterProductDetailId", product.get("productDetailId").getAsInt());
            row.addProperty("productDetailId", variation.get("productDetailId").getAsInt());
            row.addProperty("variationTypeId", 1);
            row.addProperty("variationOptionId", variation.get("variationOptionId").getAsInt());
            row.addProperty("variationType", "Ring Size");
            row.addProperty("name", variation.get("name").getAsString());
            row.addProperty("sortOrder", sortOrder++);
            row.addProperty("isPreferredRingSize", flag(variation, "isPreferredRingSize"));
            row.addProperty("isEngravable", flag(product, "engravable"));
            row.addProperty("isColourVariation", false);
            row.add("colourFilename", JsonNull.INSTANCE);
            rows.add(row);
        }
        return rows;
    }

    // ---- TV schedule ----

    private JsonObject scheduleSlot(JsonObject channel, long hourStart, boolean onAir) {
        JsonArray presenters = data.getAsJsonArray("presenters");
        JsonArray shows = data.getAsJsonArray("shows");
        int channelId = channel.get("channelId").getAsInt();
        int turn = (int) ((hourStart / 3_600_000 + channelId) % presenters.size());
        JsonObject presenter = presenters.get(turn).getAsJsonObject();
        JsonObject slot = new JsonObject();
        slot.addProperty("channelId", channelId);
        slot.addProperty("scheduledForDT", utcTime(hourStart - clockOffsetMillis, "yyyy-MM-dd'T'HH:mm:ss"));
        slot.addProperty("presenter", presenter.get("name").getAsString());
        slot.addProperty("presenterId", presenter.get("presenterId").getAsInt());
        slot.addProperty("presenterLargeImage", PRESENTER_IMAGES + "600/" + presenter.get("presenterId").getAsInt() + ".jpg");
        slot.addProperty("presenterSmallImage", PRESENTER_IMAGES + "200/" + presenter.get("presenterId").getAsInt() + ".jpg");
        slot.addProperty("presenterPageFullURL", presenter.get("page").getAsString());
        slot.addProperty("title", shows.get((int) ((hourStart / 3_600_000 + channelId) % shows.size())).getAsString());
        slot.add("guestPresenterId", JsonNull.INSTANCE);
        slot.add("guestPresenterPageUrl", JsonNull.INSTANCE);
        slot.addProperty("onAir", onAir);
        slot.addProperty("channelOrder", channels().asList().indexOf(channel));
        return slot;
    }

    private static long hourStart(long millis) {
        return millis - Math.floorMod(millis, 3_600_000L);
    }

    /** GET Auctions/TVSchedule?channelGroupId&channelId&getNext&secondsOffSet&languageId -> getNext hourly slots */
    private JsonElement tvSchedule(Call call) {
        call.intQuery("channelGroupId");
        JsonObject channel = channel(call.intQuery("channelId"));
        int count = call.intQuery("getNext");
        if (count < 0 || count > 168) {
            throw new StandInServer.HttpError(400, "getNext must be 0 to 168");
        }
        long first = hourStart(now() + call.intQuery("secondsOffSet", 0) * 1000L);
        JsonArray slots = new JsonArray();
        for (int i = 0; i < count; i++) {
            slots.add(scheduleSlot(channel, first + i * 3_600_000L, i == 0 && channel.get("isLive").getAsBoolean()));
        }
        return slots;
    }

    // ---- channels and auctions ----

    /** GET Auctions/CurrentAuctionsChannelListV2?languageId&currencyId&deliveryCountryId&socketCacheKey */
    private JsonElement channelList(Call call) {
        JsonObject currency = currency(call.intQuery("currencyId"));
        long now = now();
        JsonArray rows = new JsonArray();
        for (JsonElement element : channels()) {
            JsonObject channel = element.getAsJsonObject();
            boolean live = channel.get("isLive").getAsBoolean();
            int channelId = channel.get("channelId").getAsInt();
            JsonObject slot = scheduleSlot(channel, hourStart(now), live);
            JsonObject row = new JsonObject();
            row.addProperty("name", channel.get("name").getAsString());
            row.addProperty("channelId", channelId);
            row.addProperty("websiteId", channel.get("websiteId").getAsInt());
            row.addProperty("channelLogoUrl", IMAGES + "channels/" + channelId + ".png");
            row.addProperty("isLive", live);
            if (live) {
                Lot lot = new Lot(channel, cycleAt(channel, now));
                double price = money(lot.priceAt(now), currency);
                row.addProperty("curProductCode", lot.product.get("productCode").getAsString());
                row.addProperty("curProductDesc", lot.product.get("description").getAsString());
                row.addProperty("curProductPrice", String.valueOf(price));
                row.addProperty("curProductPriceString", moneyString(price, currency));
                row.addProperty("curAuctionId", lot.auctionId);
            }
            row.addProperty("offAirMessage", channel.get("offAirMessage").getAsString());
            row.addProperty("presenterName", slot.get("presenter").getAsString());
            row.addProperty("presenterImageURL", slot.get("presenterSmallImage").getAsString());
            row.addProperty("showTitle", slot.get("title").getAsString());
            row.addProperty("phoneNumber", channel.get("phoneNumber").getAsString());
            HttpUrl video = call.url.newBuilder().encodedPath("/Video/Live/" + channelId + "/").query(null).build();
            row.addProperty("videoFeedClean", video + "clean.m3u8");
            row.addProperty("videoFeedGFX", video + "gfx.m3u8");
            row.addProperty("themeCode", channel.get("themeCode").getAsString());
            JsonArray castImages = new JsonArray();
            castImages.add(IMAGES + "channels/" + channelId + "-cast.png");
            row.add("chromeCastImages", castImages);
            rows.add(row);
        }
        return rows;
    }

    /** GET Auctions/CurrentAuctionDataForChannelV2?channelId&languageId&currencyId&deliveryCountryId&socketCacheKey */
    private JsonElement currentAuction(Call call) {
        JsonObject channel = channel(call.intQuery("channelId"));
        JsonObject currency = currency(call.intQuery("currencyId"));
        if (!channel.get("isLive").getAsBoolean()) {
            return offAirRow(channel);
        }
        long now = now();
        Lot lot = new Lot(channel, cycleAt(channel, now));
        return auctionRow(lot, now, currency, lot.end);
    }

    /** The auction with that id, if it has started on its channel. */
    private Lot startedAuction(int auctionId) {
        int channelId = auctionId / 100_000;
        long cycle = auctionId % 100_000 - 1;
        for (JsonElement element : channels()) {
            JsonObject channel = element.getAsJsonObject();
            if (channel.get("channelId").getAsInt() == channelId && channel.get("isLive").getAsBoolean()
                    && cycle >= 0 && cycle <= cycleAt(channel, now())) {
                return new Lot(channel, cycle);
            }
        }
        return null;
    }

    /** POST Auctions/RegisterAuctionInterestV2 {channelId, auctionId, customerCookieId} -> true */
    private JsonElement registerInterest(Call call) {
        JsonObject body = call.jsonBody();
        int auctionId = member(body, "auctionId", 0);
        if (auctionId <= 0) {
            throw new StandInServer.HttpError(400, "auctionId must be positive");
        }
        interest.add(body.deepCopy());
        return new JsonPrimitive(true);
    }

    /** GET Auctions/MoreAuctionsSectionsV2?languageId&currencyId&deliveryCountryId&channelId&socketCacheKey */
    private JsonElement moreAuctionsSections(Call call) {
        JsonObject currency = currency(call.intQuery("currencyId"));
        JsonObject channel = channel(call.intQuery("channelId"));
        long now = now();
        JsonArray sections = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("moreDealsSections")) {
            JsonObject config = element.getAsJsonObject();
            boolean requestable = config.get("source").getAsString().equals("requestable");
            JsonArray items = new JsonArray();
            if (!requestable && channel.get("isLive").getAsBoolean()) {
                long offerMillis = channel.get("dealHours").getAsLong() * 3_600_000;
                long cycle = cycleAt(channel, now);
                for (long c = cycle - 1; c >= 0 && items.size() < config.get("count").getAsInt(); c--) {
                    Lot lot = new Lot(channel, c);
                    if (lot.end + offerMillis > now) {
                        items.add(auctionRow(lot, now, currency, lot.end + offerMillis));
                    }
                }
            }
            JsonObject section = new JsonObject();
            section.addProperty("name", config.get("name").getAsString());
            section.addProperty("isRequestable", requestable);
            section.addProperty("isFilterable", config.get("isFilterable").getAsBoolean());
            section.addProperty("isFilterAvailable", config.get("isFilterable").getAsBoolean());
            section.add("items", items);
            sections.add(section);
        }
        return sections;
    }

    // ---- products ----

    /** GET Products/ProductDetailsV2?languageId&productCode&auctionId&websiteId (code, else the auction's lot) */
    private JsonElement productDetails(Call call) {
        String code = call.query("productCode");
        JsonObject product;
        if (code != null && !code.isBlank()) {
            product = productByCode(code.trim());
        } else {
            Lot lot = startedAuction(call.intQuery("auctionId", 0));
            if (lot == null) {
                throw new StandInServer.HttpError(404, "No product code and no started auction");
            }
            product = lot.product;
        }
        JsonObject details = new JsonObject();
        for (String name : new String[] {"productDetailId", "productCode", "description", "collection", "jewelleryType",
                "manufacturedQuantity", "metal", "metalWeight", "dimension", "totalCarats", "totalGemstones"}) {
            details.add(name, product.get(name));
        }
        JsonArray blocks = new JsonArray();
        int index = 0;
        for (JsonElement element : product.getAsJsonArray("blocks")) {
            JsonObject block = element.getAsJsonObject().deepCopy();
            block.addProperty("id", product.get("productCode").getAsString() + "-" + index++);
            blocks.add(block);
        }
        if (blocks.isEmpty()) {
            details.add("webTextJSON", JsonNull.INSTANCE);
        } else {
            JsonObject webText = new JsonObject();
            webText.addProperty("time", startMillis);
            webText.add("blocks", blocks);
            details.add("webTextJSON", webText);
        }
        details.addProperty("website", "shop.example");
        details.addProperty("addToBasketEvent", stock(product) > 0 ? flag(product, "personalised") ? 2 : 1 : 3);
        details.addProperty("addToBasketUrl", giftPageUrl(product));
        details.add("gemstones", product.get("gemstones"));
        JsonArray images = new JsonArray();
        for (JsonElement file : product.getAsJsonArray("images")) {
            JsonObject image = new JsonObject();
            image.addProperty("filename", file.getAsString());
            image.addProperty("maxWidth", 1200);
            image.addProperty("darkImage", false);
            image.addProperty("childProductDetailId", 0);
            images.add(image);
        }
        details.add("images", images);
        JsonArray flags = new JsonArray();
        if (flag(product, "subscription")) {
            JsonObject subscription = new JsonObject();
            subscription.addProperty("flagId", SUBSCRIPTION_FLAG);
            subscription.addProperty("name", "Subscription");
            flags.add(subscription);
        }
        details.add("flags", flags);
        return details;
    }

    /**
     * GET Products/ProductAvailabilityV4?websiteId&productDetailId&languageId&currencyId&deliveryCountryId[&auctionId]:
     * the live auction's price when the auction is on now, else the web price.
     */
    private JsonElement productAvailability(Call call) {
        call.intQuery("websiteId");
        JsonObject product = productById(call.intQuery("productDetailId"));
        JsonObject currency = currency(call.intQuery("currencyId"));
        int deliveryCountryId = call.intQuery("deliveryCountryId");
        int auctionId = call.intQuery("auctionId", 0);
        long now = now();
        double gbp = product.get("webPrice").getAsDouble();
        Lot lot = auctionId > 0 ? startedAuction(auctionId) : null;
        if (lot != null && lot.product == product && now < lot.end) {
            gbp = lot.priceAt(now);
        }
        double price = money(gbp, currency);
        JsonObject availability = new JsonObject();
        availability.addProperty("webPrice", price);
        availability.addProperty("webPriceString", moneyString(price, currency));
        availability.addProperty("availableQty", stock(product));
        JsonElement wasPrice = product.get("wasPrice");
        availability.add("highStreetPrice", wasPrice.isJsonNull() ? JsonNull.INSTANCE : new JsonPrimitive(money(wasPrice.getAsDouble(), currency)));
        availability.add("subscriptionWebPriceString", flag(product, "subscription")
                ? new JsonPrimitive(moneyString(Math.round(price * 0.9 * 100) / 100.0, currency)) : JsonNull.INSTANCE);
        availability.addProperty("internationalDelivery", deliveryCountryId == 49 || flag(product, "internationalDelivery"));
        availability.addProperty("isEngravable", flag(product, "engravable"));
        availability.add("variations", variations(product, auctionId));
        availability.addProperty("payments", product.get("payments").getAsInt());
        return availability;
    }

    // ---- demo requests ----

    /**
     * POST Products/RequestProductDemo {channelId, languageId, productDetailId}, signed in. Error
     * codes: -14001 sold out, -14002 no longer sold, -14003 a demo is already scheduled (with its
     * time and presenter); 0 schedules one in the channel's next hour.
     */
    private JsonElement requestProductDemo(Call call) {
        String customer = call.signedInCustomer();
        JsonObject body = call.jsonBody();
        JsonObject channel = channel(member(body, "channelId", 0));
        JsonObject product = productById(member(body, "productDetailId", 0));
        int productDetailId = product.get("productDetailId").getAsInt();
        if (flag(product, "discontinued")) {
            throw new CodedAnswer(-14002, "This product is no longer available", null);
        }
        if (stock(product) == 0) {
            throw new CodedAnswer(-14001, "This product is sold out", null);
        }
        String key = channel.get("channelId").getAsInt() + "-" + productDetailId;
        demoRequests.computeIfAbsent(customer, c -> new HashSet<>()).add(key);
        JsonObject scheduled = scheduledDemos.get(key);
        if (scheduled != null) {
            throw new CodedAnswer(-14003, "A demo is already scheduled", scheduled.deepCopy());
        }
        long slotStart = hourStart(now()) + 3_600_000;
        JsonObject slot = scheduleSlot(channel, slotStart, false);
        scheduled = new JsonObject();
        scheduled.addProperty("displayTitle", "Demo requested");
        scheduled.addProperty("displayMessage", product.get("description").getAsString() + " will be shown on "
                + slot.get("title").getAsString() + ".");
        scheduled.addProperty("presenter", slot.get("presenter").getAsString());
        scheduled.addProperty("scheduledForDT", utcTime(slotStart - clockOffsetMillis, "yyyy-MM-dd'T'HH:mm:ss"));
        scheduled.addProperty("scheduledForUtc", utcTime(slotStart - clockOffsetMillis, "dd/MM/yyyy HH:mm:ss"));
        scheduledDemos.put(key, scheduled);
        return scheduled.deepCopy();
    }

    /** POST Products/DemoRequestsForCustomer?channelId, signed in -> [{productDetailId}] */
    private JsonElement demoRequestsForCustomer(Call call) {
        String customer = call.signedInCustomer();
        int channelId = channel(call.intQuery("channelId")).get("channelId").getAsInt();
        JsonArray rows = new JsonArray();
        for (String key : new TreeSet<>(demoRequests.getOrDefault(customer, Set.of()))) {
            if (key.startsWith(channelId + "-")) {
                JsonObject row = new JsonObject();
                row.addProperty("productDetailId", Integer.parseInt(key.substring(key.indexOf('-') + 1)));
                rows.add(row);
            }
        }
        return rows;
    }

    // ---- product search ----

    /**
     * POST ProductSearch/ProductSearchV2 with the app's search JSON: page, productsPerPage,
     * currencyId, orderBy, jewelleryType / notJewelleryType, minPrice / maxPrice, minCarats /
     * maxCarats. Answers the page of products with the filters and sort options built from all
     * products, marking the ones this customer asked a demo of on requestChannelId.
     */
    private JsonElement productSearch(Call call) {
        JsonObject body = call.jsonBody();
        JsonObject currency = currency(member(body, "currencyId", 0));
        int page = member(body, "page", 0);
        int perPage = member(body, "productsPerPage", 0);
        if (page < 1 || perPage < 1) {
            throw new StandInServer.HttpError(400, "page and productsPerPage must be positive");
        }
        String type = stringMember(body, "jewelleryType");
        String notType = stringMember(body, "notJewelleryType");
        Double minPrice = doubleMember(body, "minPrice");
        Double maxPrice = doubleMember(body, "maxPrice");
        Double minCarats = doubleMember(body, "minCarats");
        Double maxCarats = doubleMember(body, "maxCarats");
        String orderBy = stringMember(body, "orderBy");
        Set<String> requested = demoRequests.getOrDefault(call.customer, Set.of());
        int channelId = member(body, "requestChannelId", 0);

        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("products")) {
            all.add(element.getAsJsonObject());
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : all) {
            double price = money(product.get("webPrice").getAsDouble(), currency);
            double carats = product.get("totalCarats").getAsDouble();
            String typeId = product.get("typeId").getAsString();
            if ((type == null || type.equals(typeId)) && (notType == null || !notType.equals("-" + typeId))
                    && (minPrice == null || price >= minPrice) && (maxPrice == null || price <= maxPrice)
                    && (minCarats == null || carats >= minCarats) && (maxCarats == null || carats <= maxCarats)) {
                found.add(product);
            }
        }
        if ("PriceAsc".equals(orderBy)) {
            found.sort(Comparator.comparingDouble(p -> p.get("webPrice").getAsDouble()));
        } else if ("PriceDesc".equals(orderBy)) {
            found.sort(Comparator.comparingDouble((JsonObject p) -> p.get("webPrice").getAsDouble()).reversed());
        }

        JsonArray products = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) {
            JsonObject product = found.get(i);
            double price = money(product.get("webPrice").getAsDouble(), currency);
            int payments = product.get("payments").getAsInt();
            double split = Math.round(price / payments * 100) / 100.0;
            JsonObject row = new JsonObject();
            row.add("productDetailId", product.get("productDetailId"));
            JsonObject splitPay = new JsonObject();
            splitPay.addProperty("payments", payments);
            splitPay.addProperty("price", split);
            splitPay.addProperty("priceString", moneyString(split, currency));
            row.add("splitPay", splitPay);
            row.add("productCode", product.get("productCode"));
            row.add("webDescription", product.get("description"));
            row.addProperty("webPrice", price);
            row.addProperty("currentPriceValue", price);
            row.addProperty("currentPriceString", moneyString(price, currency));
            JsonArray images = new JsonArray();
            for (JsonElement file : product.getAsJsonArray("images")) {
                images.add(IMAGES + member(body, "imageSize", 300) + "/" + file.getAsString() + ".jpg");
            }
            row.add("images", images);
            row.add("imagesDark", new JsonArray());
            for (String name : new String[] {"collection", "leadColour", "leadGemstone", "jewelleryType", "rating", "reviewCount"}) {
                row.add(name, product.get(name));
            }
            JsonElement wasPrice = product.get("wasPrice");
            row.add("wasPrice", wasPrice.isJsonNull() ? JsonNull.INSTANCE : new JsonPrimitive(money(wasPrice.getAsDouble(), currency)));
            row.addProperty("hasCustomerRequested", requested.contains(channelId + "-" + product.get("productDetailId").getAsInt()));
            products.add(row);
        }

        JsonObject meta = new JsonObject();
        meta.addProperty("page", page);
        meta.addProperty("totalPages", (found.size() + perPage - 1) / perPage);
        meta.addProperty("productsPerPage", perPage);
        meta.addProperty("totalProducts", found.size());

        JsonArray sorting = new JsonArray();
        JsonArray orderOptions = data.getAsJsonObject("search").getAsJsonArray("orderBy");
        for (JsonElement element : orderOptions) {
            JsonObject option = element.getAsJsonObject().deepCopy();
            option.addProperty("selected", orderBy == null ? sorting.isEmpty() : orderBy.equals(option.get("value").getAsString()));
            sorting.add(option);
        }

        JsonArray filters = new JsonArray();
        filters.add(typeFilter(type, notType));
        double lowPrice = Double.MAX_VALUE, highPrice = 0, lowCarats = Double.MAX_VALUE, highCarats = 0;
        for (JsonObject product : all) {
            double price = money(product.get("webPrice").getAsDouble(), currency);
            double carats = product.get("totalCarats").getAsDouble();
            lowPrice = Math.min(lowPrice, price);
            highPrice = Math.max(highPrice, price);
            lowCarats = Math.min(lowCarats, carats);
            highCarats = Math.max(highCarats, carats);
        }
        filters.add(rangeFilter("Price", "PriceRange", "minPrice", "maxPrice", lowPrice, highPrice, minPrice, maxPrice,
                currency.get("symbol").getAsString(), ""));
        filters.add(rangeFilter("Carat weight", "CaratWeight", "minCarats", "maxCarats", lowCarats, highCarats, minCarats, maxCarats,
                "", "cts"));

        JsonObject result = new JsonObject();
        result.add("meta", meta);
        result.add("products", products);
        result.add("orderBy", sorting);
        result.add("filters", filters);
        return result;
    }

    private JsonObject typeFilter(String type, String notType) {
        JsonArray options = new JsonArray();
        int order = 0;
        for (boolean negative : new boolean[] {false, true}) {
            for (JsonElement element : data.getAsJsonObject("search").getAsJsonArray("jewelleryTypes")) {
                JsonObject jewelleryType = element.getAsJsonObject();
                String value = (negative ? "-" : "") + jewelleryType.get("typeId").getAsInt();
                JsonObject option = new JsonObject();
                option.addProperty("sortOrder", order);
                option.addProperty("filterOrder", order++);
                option.addProperty("name", (negative ? "Not " : "") + jewelleryType.get("name").getAsString());
                option.addProperty("value", value);
                option.addProperty("selected", value.equals(negative ? notType : type));
                option.addProperty("typeId", jewelleryType.get("typeId").getAsInt());
                options.add(option);
            }
        }
        JsonObject filter = filter("Jewellery type", "JewelleryType", "jewelleryType", "notJewelleryType", "SingleSelection",
                bound("", "", 0, null), bound("", "", 0, null));
        filter.add("options", options);
        return filter;
    }

    private static JsonObject rangeFilter(String name, String nameType, String minParameter, String maxParameter,
                                          double low, double high, Double selectedLow, Double selectedHigh,
                                          String prefix, String suffix) {
        int min = (int) Math.floor(low);
        int max = (int) Math.ceil(high);
        JsonObject filter = filter(name, nameType, nameType, "", "RangeDecimal",
                bound(minParameter, prefix + min + suffix, min, selectedLow),
                bound(maxParameter, prefix + max + suffix, max, selectedHigh));
        filter.add("options", new JsonArray());
        return filter;
    }

    private static JsonObject bound(String parameter, String valueString, int value, Double selected) {
        JsonObject bound = new JsonObject();
        bound.addProperty("name", parameter);
        bound.addProperty("parameter", parameter);
        bound.addProperty("value", value);
        bound.addProperty("valueString", valueString);
        bound.add("selectedValue", selected == null ? JsonNull.INSTANCE : new JsonPrimitive((int) Math.round(selected)));
        return bound;
    }

    private static JsonObject filter(String name, String nameType, String parameter, String negativeParameter, String type,
                                     JsonObject minimum, JsonObject maximum) {
        JsonObject filter = new JsonObject();
        filter.addProperty("name", name);
        filter.addProperty("nameType", nameType);
        filter.addProperty("parameter", parameter);
        filter.addProperty("negativeParameter", negativeParameter);
        filter.addProperty("type", type);
        JsonObject range = new JsonObject();
        range.add("minimum", minimum);
        range.add("maximum", maximum);
        filter.add("range", range);
        return filter;
    }

    // ---- studio messages ----

    /** The active message of the channel: the latest of the data's turns and the viewers' messages. */
    private JsonObject activeMessage(JsonObject channel, long now) {
        int channelId = channel.get("channelId").getAsInt();
        List<JsonObject> turns = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("studioMessages")) {
            if (element.getAsJsonObject().get("channelId").getAsInt() == channelId) {
                turns.add(element.getAsJsonObject());
            }
        }
        JsonObject active = null;
        long activeSince = Long.MIN_VALUE;
        if (!turns.isEmpty()) {
            long turnMillis = data.get("studioMessageSeconds").getAsLong() * 1000;
            long turn = (now - epoch(channel)) / turnMillis;
            active = turns.get((int) (turn % turns.size())).deepCopy();
            active.addProperty("messageId", channelId * 100_000 + (int) turn + 1);
            activeSince = epoch(channel) + turn * turnMillis;
        }
        for (JsonObject posted : postedMessages) {
            if (posted.get("channelId").getAsInt() == channelId && posted.get("postedAt").getAsLong() >= activeSince) {
                active = posted.deepCopy();
                activeSince = posted.get("postedAt").getAsLong();
            }
        }
        if (active != null) {
            active.remove("channelId");
            active.remove("postedAt");
        }
        return active;
    }

    /** GET StudioMessages/ActiveStudioMessage?channelId -> the active message, or null */
    private JsonElement activeStudioMessage(Call call) {
        JsonObject active = activeMessage(channel(call.intQuery("channelId")), now());
        return active == null ? JsonNull.INSTANCE : active;
    }

    /** POST StudioMessages/MessageStudio {channelId, message, anonymous}, signed in; 1 to 140 characters */
    private JsonElement messageStudio(Call call) {
        call.signedInCustomer();
        JsonObject body = call.jsonBody();
        JsonObject channel = channel(member(body, "channelId", 0));
        String message = stringMember(body, "message");
        if (message == null || message.isBlank() || message.length() > 140) {
            throw new StandInServer.HttpError(400, "The message must have 1 to 140 characters");
        }
        JsonObject posted = new JsonObject();
        posted.addProperty("channelId", channel.get("channelId").getAsInt());
        posted.addProperty("name", "false".equalsIgnoreCase(stringMember(body, "anonymous")) ? "Viewer" : "Anonymous");
        posted.addProperty("location", "");
        posted.addProperty("message", message);
        posted.addProperty("messageTypeDescription", "Viewer");
        posted.addProperty("messageId", 900_000 + postedMessages.size() + 1);
        posted.addProperty("postedAt", now());
        postedMessages.add(posted);
        return JsonNull.INSTANCE;
    }

    // ---- hub ----

    /** POST auctions/negotiate?negotiateVersion=1 -> the connection token and the WebSockets transport */
    private MockResponse negotiate(RecordedRequest request) {
        synchronized (this) {
            if (hubDown) {
                return new MockResponse().setResponseCode(503);
            }
            nextConnection++;
        }
        JsonObject transport = new JsonObject();
        transport.addProperty("transport", "WebSockets");
        JsonArray formats = new JsonArray();
        formats.add("Text");
        transport.add("transferFormats", formats);
        JsonArray transports = new JsonArray();
        transports.add(transport);
        JsonObject answer = new JsonObject();
        answer.addProperty("negotiateVersion", 1);
        answer.addProperty("connectionId", "connection-" + nextConnection);
        answer.addProperty("connectionToken", "token-" + nextConnection);
        answer.add("availableTransports", transports);
        return StandInServer.json(200, answer);
    }

    /** GET auctions?id=token: the WebSocket of one hub connection */
    private MockResponse hubSocket(RecordedRequest request) {
        synchronized (this) {
            if (hubDown) {
                return new MockResponse().setResponseCode(503);
            }
        }
        return new MockResponse().withWebSocketUpgrade(new HubClient());
    }

    private final class HubClient extends WebSocketListener {
        WebSocket socket;
        volatile boolean handshaken;
        final Set<String> groups = new HashSet<>();

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            hubClients.add(this);
        }

        /** The Java client sends its records as binary frames of UTF-8 text. */
        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            onMessage(webSocket, bytes.utf8());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            for (String record : text.split(RS)) {
                if (record.isBlank()) {
                    continue;
                }
                JsonObject message = JsonParser.parseString(record).getAsJsonObject();
                if (!handshaken) {
                    if (!"json".equals(message.has("protocol") ? message.get("protocol").getAsString() : "")) {
                        webSocket.send("{\"error\":\"Only the json protocol is served\"}" + RS);
                        webSocket.close(1002, "protocol");
                        return;
                    }
                    handshaken = true;
                    webSocket.send("{}" + RS);
                } else if (message.get("type").getAsInt() == 1) {
                    invoke(message.get("target").getAsString(), message.getAsJsonArray("arguments"));
                } else if (message.get("type").getAsInt() == 7) {
                    webSocket.close(1000, null);
                }
            }
        }

        private void invoke(String target, JsonArray arguments) {
            String argument = arguments == null || arguments.isEmpty() ? "" : "-" + arguments.get(0).getAsString();
            int separator = target.indexOf('_');
            String group = (separator < 0 ? target : target.substring(separator + 1)) + argument;
            synchronized (groups) {
                if (target.startsWith("joinGroups_")) {
                    groups.add(group);
                } else if (target.startsWith("leaveGroups_")) {
                    groups.remove(group);
                }
            }
            if (target.equals("joinGroups_isDRAuctionActive")) {
                boolean live;
                synchronized (AuctionsApi.this) {
                    live = disasterRecovery;
                }
                send("isDRAuctionLive", new JsonPrimitive(String.valueOf(live)));
            }
        }

        void send(String target, JsonElement argument) {
            JsonObject invocation = new JsonObject();
            invocation.addProperty("type", 1);
            invocation.addProperty("target", target);
            JsonArray arguments = new JsonArray();
            arguments.add(argument);
            invocation.add("arguments", arguments);
            socket.send(invocation + RS);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            hubClients.remove(this);
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            hubClients.remove(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            hubClients.remove(this);
        }
    }

    private void sendToGroup(String group, String target, JsonElement argument) {
        for (HubClient client : hubClients) {
            boolean member;
            synchronized (client.groups) {
                member = client.groups.contains(group);
            }
            if (member && client.handshaken) {
                client.send(target, argument);
            }
        }
    }

    private JsonObject signal(String cacheKey) {
        JsonObject jitter = data.getAsJsonObject("hubSignalJitterMs");
        JsonObject signal = new JsonObject();
        signal.addProperty("upperJitterBound", jitter.get("upper").getAsInt());
        signal.addProperty("lowerJitterBound", jitter.get("lower").getAsInt());
        signal.addProperty("signalRCacheKey", cacheKey);
        return signal;
    }

    /**
     * Compares each channel's auction, previous auctions and active studio message with what was
     * last sent and tells the groups whose data changed; keeps idle connections alive with pings.
     */
    private void tick() {
        Map<String, String[]> changes = new LinkedHashMap<>();
        boolean ping;
        synchronized (this) {
            long now = now();
            StringBuilder overview = new StringBuilder();
            for (JsonElement element : channels()) {
                JsonObject channel = element.getAsJsonObject();
                int channelId = channel.get("channelId").getAsInt();
                String auction = "off";
                String previous = "none";
                if (channel.get("isLive").getAsBoolean()) {
                    long cycle = cycleAt(channel, now);
                    Lot lot = new Lot(channel, cycle);
                    auction = lot.auctionId + ":" + lot.dropsAt(now) + ":" + (now >= lot.end);
                    previous = String.valueOf(cycle);
                }
                JsonObject message = activeMessage(channel, now);
                String chat = message == null ? "none" : message.get("messageId").getAsString();
                overview.append(channelId).append('=').append(auction).append(';');
                changes.put("channels-" + channelId, new String[] {"updateDynamicFlags", auction});
                changes.put("prevAuctionFlags-" + channelId, new String[] {"updatePreviousAuctionFlags2", previous});
                changes.put("chat:channels-" + channelId, new String[] {"updateAuctionChat", chat});
            }
            changes.put("channelsOverview", new String[] {"updateChannelsOverview", overview.toString()});
            changes.entrySet().removeIf(change -> change.getValue()[1].equals(lastSent.put(change.getKey(), change.getValue()[1])));
            ping = now - lastPing >= PING_MILLIS;
            if (ping) {
                lastPing = now;
            }
        }
        for (Map.Entry<String, String[]> change : changes.entrySet()) {
            String group = change.getKey().startsWith("chat:") ? change.getKey().substring(5) : change.getKey();
            sendToGroup(group, change.getValue()[0], signal(Integer.toHexString(change.getValue()[1].hashCode())));
        }
        if (ping) {
            for (HubClient client : hubClients) {
                if (client.handshaken) {
                    client.socket.send("{\"type\":6}" + RS);
                }
            }
        }
    }
}
