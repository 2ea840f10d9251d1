/*
 * Stand-in for the app's REST API, written for local runs and tests (the real servers can't be
 * had). A MockWebServer with a Dispatcher that routes by HTTP method + path and computes every
 * answer from StandInState (the shipped stubs/data.json plus what requests changed).
 *
 * Paths: an optional leading "/api" is stripped and matching ignores case. Answers use the app's
 * ApiResult envelope {"errorMessage", "errorCode", "data"}; errors (400, 404, 500) use the same
 * envelope with errorCode = the HTTP status.
 *
 * To add an endpoint: one route(...) line in registerRoutes() and a handler method returning the
 * "data" value (throw HttpError for a 4xx). A part of the app with many endpoints keeps them in its
 * own class in this package (routes, handlers and its own data file), registered from
 * registerRoutes() with one line.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StandInServer implements AutoCloseable {
    /** Port of the app's "Testing" environment base URL, http://localhost:60145. */
    public static final int DEFAULT_PORT = 60145;

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final MockWebServer server = new MockWebServer();
    private final StandInState state = StandInState.load();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, RawRoute> rawRoutes = new HashMap<>();
    private AuthApi auth;
    private BasketApi basket;
    private AuctionsApi auctions;

    private StandInServer() {
        registerRoutes();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    public static StandInServer start() {
        return start(DEFAULT_PORT);
    }

    /** Starts on 127.0.0.1:port (0 picks a free port). */
    public static StandInServer start(int port) {
        StandInServer standIn = new StandInServer();
        try {
            standIn.server.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return standIn;
    }

    /** Base URL without a trailing slash, like the app's Testing base URL: http://localhost:PORT */
    public String url() {
        return "http://localhost:" + server.getPort();
    }

    public void close() {
        auctions.close();
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- switches and records for tests ----

    /** While failing, every request answers HTTP 500. */
    public void setFailing(boolean failing) {
        state.setFailing(failing);
    }

    /** Minimum app version answered by Options/AppOptions (the app asks for an update above its own). */
    public void setMinAppVersion(long minAppVersion) {
        state.setMinAppVersion(minAppVersion);
    }

    /** "METHOD /path" of each request received, in order, as sent (query left off). */
    public List<String> requestedPaths() {
        return state.requestedPaths();
    }

    /** Customer cookie ids issued by Auth/CustomerCookieId, in order. */
    public List<String> issuedCookieIds() {
        return state.issuedCookieIds();
    }

    /** Bodies of the accepted Auth/RegisterDeviceDetails requests, in order. */
    public List<JsonObject> registeredDevices() {
        return state.registeredDevices();
    }

    public int registeredDeviceCount() {
        return state.registeredDeviceCount();
    }

    /** The sign-in and account endpoints, with their customers and sessions. */
    public AuthApi auth() {
        return auth;
    }

    /** The basket, wishlist and checkout endpoints, with their stock and orders. */
    public BasketApi basket() {
        return basket;
    }

    /** The live auctions endpoints and the auctions hub, with their clock and test switches. */
    public AuctionsApi auctions() {
        return auctions;
    }

    // ---- routes ----

    private void registerRoutes() {
        route("GET", "Options/AppOptions", this::appOptions);
        route("GET", "Options/OptionsData", this::optionsData);
        route("POST", "Auth/CustomerCookieId", this::customerCookieId);
        route("POST", "Auth/RegisterDeviceDetails", this::registerDeviceDetails);
        route("GET", "General/SubscriptionOptions", this::subscriptionOptions);
        route("POST", "Auth/Logout", this::logout);
        auth = new AuthApi(this);
        MyCollectionApi.register(this);
        basket = new BasketApi(this);
        auctions = new AuctionsApi(this);
        StoriesApi.register(this);
        CdnApi.register(this);
        new GiftPageApi(this);
    }

    /** GET Options/AppOptions?osVersion=N -> {minimumAppVersion} */
    private JsonElement appOptions(Req req) {
        req.intQuery("osVersion");
        JsonObject data = new JsonObject();
        data.addProperty("minimumAppVersion", state.minAppVersion());
        return data;
    }

    /** GET Options/OptionsData?langCulture=xx-YY -> {language, currencies, deliveryCountries} */
    private JsonElement optionsData(Req req) {
        String culture = req.query("langCulture");
        JsonObject data = new JsonObject();
        data.add("language", state.languageForCulture(culture == null ? "" : culture));
        data.add("currencies", state.currencies());
        data.add("deliveryCountries", state.deliveryCountries());
        return data;
    }

    /** POST Auth/CustomerCookieId {customerCookieId} -> {customerCookieId} (known id kept, else a new one) */
    private JsonElement customerCookieId(Req req) {
        JsonObject body = req.jsonObjectBody(true);
        String requested = null;
        JsonElement given = body.get("customerCookieId");
        if (given != null && !given.isJsonNull()) {
            if (!given.isJsonPrimitive() || !given.getAsJsonPrimitive().isString()) {
                throw new HttpError(400, "customerCookieId must be a string");
            }
            requested = given.getAsString();
        }
        JsonObject data = new JsonObject();
        data.addProperty("customerCookieId", state.customerCookieIdFor(requested));
        return data;
    }

    /** POST Auth/RegisterDeviceDetails {languageId, currencyId, deliveryCountryId, manufacturer, model, os} -> true */
    private JsonElement registerDeviceDetails(Req req) {
        JsonObject body = req.jsonObjectBody(false);
        requireIntMember(body, "languageId");
        requireIntMember(body, "currencyId");
        requireIntMember(body, "deliveryCountryId");
        state.registerDevice(body);
        return new JsonPrimitive(true);
    }

    /** GET General/SubscriptionOptions?languageId&currencyId&deliveryCountryId -> [{subscriptionFrequencyID, subscriptionFrequencyName}] */
    private JsonElement subscriptionOptions(Req req) {
        req.intQuery("languageId");
        int currencyId = req.intQuery("currencyId");
        int deliveryCountryId = req.intQuery("deliveryCountryId");
        if (!state.hasCurrency(currencyId)) {
            throw new HttpError(400, "Unknown currencyId " + currencyId);
        }
        if (!state.hasDeliveryCountry(deliveryCountryId)) {
            throw new HttpError(400, "Unknown deliveryCountryId " + deliveryCountryId);
        }
        return state.subscriptionFrequencies();
    }

    /** POST Auth/Logout?notificationToken=... -> ok, no data; the SecurityKey's session ends */
    private JsonElement logout(Req req) {
        auth.endSession(req.header("SecurityKey"));
        return JsonNull.INSTANCE;
    }

    private static int requireIntMember(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) {
            throw new HttpError(400, "Missing or non-numeric " + name);
        }
        double number = value.getAsDouble();
        if (number != Math.rint(number) || number < Integer.MIN_VALUE || number > Integer.MAX_VALUE) {
            throw new HttpError(400, name + " must be an integer");
        }
        return (int) number;
    }

    // ---- dispatching ----

    /** Registers a handler for METHOD + path (also used by the parts' own route classes). */
    void route(String method, String path, Route handler) {
        routes.put(routeKey(method, path), handler);
    }

    /** Registers a handler that writes the whole response itself (a file, not the JSON envelope). */
    void rawRoute(String method, String path, RawRoute handler) {
        rawRoutes.put(routeKey(method, path), handler);
    }

    private static String routeKey(String method, String path) {
        return method.toUpperCase(Locale.ROOT) + " " + path.toLowerCase(Locale.ROOT);
    }

    private MockResponse answer(RecordedRequest recorded) {
        HttpUrl url = recorded.getRequestUrl();
        String method = recorded.getMethod() == null ? "" : recorded.getMethod();
        state.recordRequest(method + " " + (url == null ? "" : url.encodedPath()));

        if (state.isFailing()) {
            return error(500, "The stand-in server is set to fail");
        }
        if (url == null) {
            return error(400, "Bad request line");
        }

        List<String> segments = new ArrayList<>();
        for (String segment : url.pathSegments()) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        if (!segments.isEmpty() && segments.get(0).equalsIgnoreCase("api")) {
            segments.remove(0);
        }
        String path = String.join("/", segments);

        // a route whose last segment is "*" takes any one segment there (a file name)
        String anySegment = path.substring(0, path.lastIndexOf('/') + 1) + "*";
        Req req = new Req(url, recorded.getBody().clone().readUtf8(), recorded);
        RawRoute raw = rawRoutes.getOrDefault(routeKey(method, path), rawRoutes.get(routeKey(method, anySegment)));
        Route route = routes.getOrDefault(routeKey(method, path), routes.get(routeKey(method, anySegment)));
        if (route == null && raw == null) {
            return error(404, "No route for " + method + " /" + path);
        }
        try {
            if (raw != null) {
                return raw.handle(req);
            }
            return json(200, envelope(null, 0, route.handle(req)));
        } catch (ApiError e) {
            return json(200, envelope(e.getMessage(), e.code, null));
        } catch (HttpError e) {
            return error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            return error(500, "Stand-in error: " + e);
        }
    }

    static JsonObject envelope(String errorMessage, int errorCode, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("errorMessage", errorMessage);
        result.addProperty("errorCode", errorCode);
        result.add("data", data == null ? JsonNull.INSTANCE : data);
        return result;
    }

    static MockResponse error(int status, String message) {
        return json(status, envelope(message, status, null));
    }

    static MockResponse json(int status, JsonElement body) {
        return new MockResponse()
                .setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }

    /** A route handler: returns the ApiResult "data" value, or throws HttpError. */
    interface Route {
        JsonElement handle(Req req);
    }

    /** A route handler that answers with a response of its own. */
    interface RawRoute {
        MockResponse handle(Req req);
    }

    /** Thrown by a handler to answer with a 4xx (or other) status and an error envelope. */
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Thrown by a handler for a refusal the app reads from the envelope: HTTP 200, errorCode = code. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The parts of a request the handlers read. Query names match ignoring case, like ASP.NET. */
    static final class Req {
        private final HttpUrl url;
        private final String body;
        private final Headers headers;
        /** The request as received: headers and the raw body. */
        final RecordedRequest recorded;

        Req(HttpUrl url, String body, RecordedRequest recorded) {
            this.url = url;
            this.body = body;
            this.headers = recorded.getHeaders();
            this.recorded = recorded;
        }

        /** The header's value (the last one when repeated), or null when absent. */
        String header(String name) {
            return headers.get(name);
        }

        /** First value of the query parameter, or null when absent. */
        String query(String name) {
            for (String present : url.queryParameterNames()) {
                if (present.equalsIgnoreCase(name)) {
                    return url.queryParameter(present);
                }
            }
            return null;
        }

        int intQuery(String name) {
            String value = query(name);
            if (value == null || value.isBlank()) {
                throw new HttpError(400, "Missing query parameter " + name);
            }
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                throw new HttpError(400, "Query parameter " + name + " is not an integer");
            }
        }

        /** The body as a JSON object; an empty body gives {} when allowed, else 400. */
        JsonObject jsonObjectBody(boolean emptyAllowed) {
            if (body.isBlank()) {
                if (emptyAllowed) {
                    return new JsonObject();
                }
                throw new HttpError(400, "Missing JSON body");
            }
            JsonElement parsed;
            try {
                parsed = JsonParser.parseString(body);
            } catch (JsonParseException e) {
                throw new HttpError(400, "Body is not valid JSON");
            }
            if (!parsed.isJsonObject()) {
                throw new HttpError(400, "Body must be a JSON object");
            }
            return parsed.getAsJsonObject();
        }
    }

    /** Runs standalone: java stubs.StandInServer [port] (default 60145); stops on Ctrl-C. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StandInServer standIn = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::close));
        System.out.println("Stand-in API listening on " + standIn.url());
        new CountDownLatch(1).await();
    }
}
