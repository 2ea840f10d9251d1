/*
 * Stand-in for the app's REST API, written for local runs and tests: the state behind
 * StandInServer. Reference rows come from the shipped data file stubs/data.json; what requests
 * change (issued customer cookie ids, registered devices) and the test switches live here.
 * All access is synchronized, since MockWebServer answers on its own threads.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class StandInState {
    /** Classpath location of the shipped data file. */
    public static final String DATA_RESOURCE = "/stubs/data.json";

    private final JsonObject data;
    private long minAppVersion;
    private boolean failing;
    private final Set<String> issuedCookieIds = new LinkedHashSet<>();
    private final List<JsonObject> registeredDevices = new ArrayList<>();
    private final List<String> requestedPaths = new ArrayList<>();

    private StandInState(JsonObject data) {
        this.data = data;
        this.minAppVersion = data.get("minimumAppVersion").getAsLong();
    }

    /** Reads stubs/data.json from the classpath. */
    public static StandInState load() {
        try (InputStream in = StandInState.class.getResourceAsStream(DATA_RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("Missing resource " + DATA_RESOURCE);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new StandInState(JsonParser.parseReader(reader).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- test switches and records ----

    public synchronized boolean isFailing() {
        return failing;
    }

    public synchronized void setFailing(boolean failing) {
        this.failing = failing;
    }

    public synchronized long minAppVersion() {
        return minAppVersion;
    }

    public synchronized void setMinAppVersion(long minAppVersion) {
        this.minAppVersion = minAppVersion;
    }

    public synchronized void recordRequest(String methodAndPath) {
        requestedPaths.add(methodAndPath);
    }

    /** "METHOD /path" of each request received, in order (query left off). */
    public synchronized List<String> requestedPaths() {
        return new ArrayList<>(requestedPaths);
    }

    // ---- reference data (copies, so callers cannot change the loaded rows) ----

    /** The language whose culture matches (ignoring case), else the first language in the file. */
    public synchronized JsonObject languageForCulture(String culture) {
        JsonArray languages = data.getAsJsonArray("languages");
        for (JsonElement language : languages) {
            String rowCulture = language.getAsJsonObject().get("culture").getAsString();
            if (rowCulture.equalsIgnoreCase(culture)) {
                return language.getAsJsonObject().deepCopy();
            }
        }
        return languages.get(0).getAsJsonObject().deepCopy();
    }

    public synchronized JsonArray currencies() {
        return data.getAsJsonArray("currencies").deepCopy();
    }

    public synchronized JsonArray deliveryCountries() {
        return data.getAsJsonArray("deliveryCountries").deepCopy();
    }

    public synchronized JsonArray subscriptionFrequencies() {
        return data.getAsJsonArray("subscriptionFrequencies").deepCopy();
    }

    public synchronized boolean hasCurrency(int id) {
        return hasRow("currencies", "id", id);
    }

    public synchronized boolean hasDeliveryCountry(int id) {
        return hasRow("deliveryCountries", "countryId", id);
    }

    private boolean hasRow(String table, String idKey, int id) {
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (row.getAsJsonObject().get(idKey).getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    // ---- state changed by requests ----

    /**
     * Returns the given id if this server issued it before; otherwise (empty or unknown) issues
     * and remembers a new one.
     */
    public synchronized String customerCookieIdFor(String requested) {
        if (requested != null && issuedCookieIds.contains(requested)) {
            return requested;
        }
        String issued = UUID.randomUUID().toString();
        issuedCookieIds.add(issued);
        return issued;
    }

    /** Customer cookie ids issued so far, in order. */
    public synchronized List<String> issuedCookieIds() {
        return new ArrayList<>(issuedCookieIds);
    }

    public synchronized void registerDevice(JsonObject body) {
        registeredDevices.add(body.deepCopy());
    }

    /** Bodies of the accepted RegisterDeviceDetails requests, in order. */
    public synchronized List<JsonObject> registeredDevices() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject device : registeredDevices) {
            copy.add(device.deepCopy());
        }
        return copy;
    }

    public synchronized int registeredDeviceCount() {
        return registeredDevices.size();
    }
}
