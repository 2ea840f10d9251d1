/*
 * Stand-in for the app's sign-in and account endpoints (the real servers can't be had), written
 * for local runs and tests. Customers, person titles, earlier orders and the Facebook users that
 * tokens stand for come from stubs/auth.json; registration creates customers, login checks the
 * password and opens a session whose security key the app sends back in the SecurityKey header,
 * reset and delete act on the account. Google ID tokens are read as the JWTs they are (the
 * signature is not checked). Refusals come back in the envelope's errorCode, as the app reads them.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public final class AuthApi {
    public static final String DATA_RESOURCE = "/stubs/auth.json";

    /** Wrong passwords in a row after which an account can't log in for now. */
    public static final int MAX_FAILED_LOGINS = 5;

    private static final Pattern EMAIL_CHARS = Pattern.compile("[A-Za-z0-9._\\-]+@[A-Za-z0-9.\\-]+");

    private final JsonObject data;
    private final Map<Integer, JsonObject> customers = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<Integer, Integer> failedLogins = new HashMap<>();
    private final Map<Integer, JsonObject> websitePreferences = new HashMap<>();
    private final List<String> passwordResets = new ArrayList<>();
    private int nextCustomerId;

    AuthApi(StandInServer server) {
        data = load();
        for (JsonElement row : data.getAsJsonArray("customers")) {
            JsonObject customer = row.getAsJsonObject().deepCopy();
            int id = customer.get("customerId").getAsInt();
            customers.put(id, customer);
            nextCustomerId = Math.max(nextCustomerId, id + 1);
        }
        server.route("POST", "Auth/LoginViaEmail", this::loginViaEmail);
        server.route("POST", "Auth/LoginViaGoogle", this::loginViaGoogle);
        server.route("POST", "Auth/LoginViaFacebook", this::loginViaFacebook);
        server.route("POST", "Auth/PasswordReset", this::passwordReset);
        server.route("GET", "Customer/PersonTitles", req -> data.getAsJsonArray("titles").deepCopy());
        server.route("POST", "Customer/RegisterNewCustomer", this::registerNewCustomer);
        server.route("GET", "Customer/PreviousOrderCheck", this::previousOrderCheck);
        server.route("POST", "Customer/RegisterExistingCustomer", this::registerExistingCustomer);
        server.route("POST", "Auth/PasswordCheck", this::passwordCheck);
        server.route("GET", "Customer/DeleteAccountCheck", this::deleteAccountCheck);
        server.route("POST", "Customer/DeleteAccount", this::deleteAccount);
        server.route("POST", "Customer/CustomerWebsitePreferences", this::websitePreferences);
    }

    private static JsonObject load() {
        try (InputStream in = AuthApi.class.getResourceAsStream(DATA_RESOURCE)) {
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

    // ---- for tests ----

    /** The customer with this email address (a copy), or null. */
    public synchronized JsonObject customerByEmail(String email) {
        JsonObject customer = findByEmail(email);
        return customer == null ? null : customer.deepCopy();
    }

    /** Email addresses that were sent a password reset link, in order. */
    public synchronized List<String> passwordResetsSentTo() {
        return new ArrayList<>(passwordResets);
    }

    /** Whether this security key belongs to an open session. */
    public synchronized boolean isSessionOpen(String securityKey) {
        return sessions.containsKey(securityKey);
    }

    /** Ends every session of the customer, as when they are signed out elsewhere. */
    public synchronized void endSessionsOf(int customerId) {
        sessions.values().removeIf(id -> id == customerId);
    }

    /** The website preferences last saved for the customer (0: not signed in), or null. */
    public synchronized JsonObject websitePreferencesOf(int customerId) {
        JsonObject saved = websitePreferences.get(customerId);
        return saved == null ? null : saved.deepCopy();
    }

    /** The customer id of the open session with this security key, or null. */
    synchronized Integer customerIdOf(String securityKey) {
        return sessions.get(securityKey);
    }

    synchronized void endSession(String securityKey) {
        if (securityKey != null) {
            sessions.remove(securityKey);
        }
    }

    // ---- sign-in ----

    /** {emailAddress, password, ...} -> login; -100 unknown email, -101 wrong password, -102 disabled, -104 too many tries */
    private synchronized JsonElement loginViaEmail(StandInServer.Req req) {
        JsonObject body = req.jsonObjectBody(false);
        JsonObject customer = findByEmail(string(body, "emailAddress"));
        if (customer == null) {
            throw new StandInServer.ApiError(-100, "Unknown email address");
        }
        int id = customer.get("customerId").getAsInt();
        if (customer.get("disabled").getAsBoolean()) {
            throw new StandInServer.ApiError(-102, "Account disabled");
        }
        int failed = failedLogins.getOrDefault(id, 0);
        if (failed >= MAX_FAILED_LOGINS) {
            throw new StandInServer.ApiError(-104, "Too many failed logins");
        }
        JsonElement password = customer.get("password");
        if (password.isJsonNull() || !password.getAsString().equals(string(body, "password"))) {
            failedLogins.put(id, failed + 1);
            throw new StandInServer.ApiError(-101, "Wrong password");
        }
        failedLogins.remove(id);
        return openSession(customer);
    }

    /** {token: Google ID token} -> login as the token's email; a new address registers a customer */
    private synchronized JsonElement loginViaGoogle(StandInServer.Req req) {
        JsonObject claims;
        try {
            String[] parts = string(req.jsonObjectBody(false), "token").split("\\.");
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StandInServer.ApiError(-105, "Not a Google ID token");
        }
        if (claims.get("email") == null || claims.get("email").isJsonNull()) {
            throw new StandInServer.ApiError(-105, "The token has no email address");
        }
        return socialLogin(claims.get("email").getAsString(), optional(claims, "given_name"),
                optional(claims, "family_name"));
    }

    /** {token: Facebook access token} -> login as the Facebook user the token belongs to */
    private synchronized JsonElement loginViaFacebook(StandInServer.Req req) {
        String token = string(req.jsonObjectBody(false), "token");
        for (JsonElement row : data.getAsJsonArray("facebookUsers")) {
            JsonObject user = row.getAsJsonObject();
            if (user.get("accessToken").getAsString().equals(token)) {
                return socialLogin(user.get("email").getAsString(), optional(user, "first_name"),
                        optional(user, "last_name"));
            }
        }
        throw new StandInServer.ApiError(-105, "Unknown Facebook access token");
    }

    private JsonElement socialLogin(String email, String firstName, String lastName) {
        JsonObject customer = findByEmail(email);
        if (customer == null) {
            customer = newCustomer(0, firstName, lastName, "", email, null);
        } else if (customer.get("disabled").getAsBoolean()) {
            throw new StandInServer.ApiError(-103, "Account disabled");
        }
        return openSession(customer);
    }

    /** {emailAddress, ...} -> no data; a known address is sent a reset link (unknown ones are not told apart) */
    private synchronized JsonElement passwordReset(StandInServer.Req req) {
        JsonObject customer = findByEmail(string(req.jsonObjectBody(false), "emailAddress"));
        if (customer != null) {
            passwordResets.add(customer.get("emailAddress").getAsString());
        }
        return JsonNull.INSTANCE;
    }

    // ---- registration ----

    /** {title, firstName, lastName, contactNumber, emailAddress, password, ...} -> login of the new customer */
    private synchronized JsonElement registerNewCustomer(StandInServer.Req req) {
        JsonObject body = req.jsonObjectBody(false);
        int title = body.get("title").getAsInt();
        if (!hasTitle(title)) {
            throw new StandInServer.HttpError(400, "Unknown title " + title);
        }
        String email = checkedNewEmail(string(body, "emailAddress"));
        return openSession(newCustomer(title, string(body, "firstName"), string(body, "lastName"),
                string(body, "contactNumber"), email, string(body, "password")));
    }

    /** ?orderId&cardDigits -> no data; -810 when no order has that number and card */
    private synchronized JsonElement previousOrderCheck(StandInServer.Req req) {
        findOrder(Long.parseLong(req.query("orderId")), req.query("cardDigits"));
        return JsonNull.INSTANCE;
    }

    /** {orderId, cardId, emailAddress, password, ...} -> login of the order's customer, now with a web login */
    private synchronized JsonElement registerExistingCustomer(StandInServer.Req req) {
        JsonObject body = req.jsonObjectBody(false);
        JsonObject order = findOrder(body.get("orderId").getAsLong(), string(body, "cardId"));
        JsonObject customer = customers.get(order.get("customerId").getAsInt());
        if (!customer.get("emailAddress").isJsonNull()) {
            throw new StandInServer.ApiError(-3062, "This customer already has a login");
        }
        customer.addProperty("emailAddress", checkedNewEmail(string(body, "emailAddress")));
        customer.addProperty("password", string(body, "password"));
        return openSession(customer);
    }

    // ---- the signed-in customer's account ----

    /** {password} -> no data; -101 when it is not the customer's password */
    private synchronized JsonElement passwordCheck(StandInServer.Req req) {
        JsonObject customer = signedIn(req);
        JsonElement password = customer.get("password");
        if (password.isJsonNull() || !password.getAsString().equals(string(req.jsonObjectBody(false), "password"))) {
            throw new StandInServer.ApiError(-101, "Wrong password");
        }
        return JsonNull.INSTANCE;
    }

    /** -> no data when the account has a password to confirm the deletion with; -1 when it has none */
    private synchronized JsonElement deleteAccountCheck(StandInServer.Req req) {
        if (signedIn(req).get("password").isJsonNull()) {
            throw new StandInServer.ApiError(-1, "This account has no password");
        }
        return JsonNull.INSTANCE;
    }

    /** -> no data; the customer and every session of theirs are gone */
    private synchronized JsonElement deleteAccount(StandInServer.Req req) {
        int id = signedIn(req).get("customerId").getAsInt();
        customers.remove(id);
        endSessionsOf(id);
        return JsonNull.INSTANCE;
    }

    /** {username, languageId, deliveryCountryId, currencyId} -> stored for the signed-in customer, or for visitors */
    private synchronized JsonElement websitePreferences(StandInServer.Req req) {
        JsonObject body = req.jsonObjectBody(false);
        for (String name : new String[] {"languageId", "deliveryCountryId", "currencyId"}) {
            if (body.get(name) == null || !body.get(name).isJsonPrimitive()) {
                throw new StandInServer.HttpError(400, "Missing " + name);
            }
        }
        String key = req.header("SecurityKey");
        int customerId = key == null || key.isEmpty() ? 0 : signedIn(req).get("customerId").getAsInt();
        websitePreferences.put(customerId, body.deepCopy());
        return JsonNull.INSTANCE;
    }

    // ---- helpers ----

    /** The customer whose session the SecurityKey header names; 401 when there is none. */
    private JsonObject signedIn(StandInServer.Req req) {
        Integer id = sessions.get(req.header("SecurityKey"));
        if (id == null || !customers.containsKey(id)) {
            throw new StandInServer.HttpError(401, "Unauthorised");
        }
        return customers.get(id);
    }

    private JsonObject openSession(JsonObject customer) {
        String securityKey = UUID.randomUUID().toString();
        sessions.put(securityKey, customer.get("customerId").getAsInt());
        JsonObject login = new JsonObject();
        login.addProperty("securityKey", securityKey);
        login.add("customerId", customer.get("customerId"));
        login.add("emailAddress", customer.get("emailAddress"));
        login.add("firstName", customer.get("firstName"));
        login.add("lastName", customer.get("lastName"));
        login.add("canAccessDevMenu", customer.get("canAccessDevMenu"));
        return login;
    }

    private JsonObject newCustomer(int title, String firstName, String lastName, String contactNumber,
            String email, String password) {
        JsonObject customer = new JsonObject();
        customer.addProperty("customerId", nextCustomerId++);
        customer.addProperty("title", title);
        customer.addProperty("firstName", firstName);
        customer.addProperty("lastName", lastName);
        customer.addProperty("contactNumber", contactNumber);
        customer.addProperty("emailAddress", email);
        customer.addProperty("password", password);
        customer.addProperty("canAccessDevMenu", false);
        customer.addProperty("disabled", false);
        customers.put(customer.get("customerId").getAsInt(), customer);
        return customer;
    }

    /** -209 banned domain, -201 characters the shop does not take, -210 already in use. */
    private String checkedNewEmail(String email) {
        String domain = email.substring(email.indexOf('@') + 1).toLowerCase(Locale.ROOT);
        for (JsonElement banned : data.getAsJsonArray("bannedEmailDomains")) {
            if (banned.getAsString().equals(domain)) {
                throw new StandInServer.ApiError(-209, "Email domain banned");
            }
        }
        if (!EMAIL_CHARS.matcher(email).matches() || email.contains("..") || email.startsWith(".")) {
            throw new StandInServer.ApiError(-201, "Invalid characters in the email address");
        }
        if (findByEmail(email) != null) {
            throw new StandInServer.ApiError(-210, "Email address already in use");
        }
        return email;
    }

    private JsonObject findOrder(long orderId, String cardDigits) {
        for (JsonElement row : data.getAsJsonArray("orders")) {
            JsonObject order = row.getAsJsonObject();
            if (order.get("orderId").getAsLong() == orderId
                    && order.get("cardLastDigits").getAsString().equals(cardDigits)
                    && customers.containsKey(order.get("customerId").getAsInt())) {
                return order;
            }
        }
        throw new StandInServer.ApiError(-810, "Order number and card do not match");
    }

    private boolean hasTitle(int id) {
        for (JsonElement title : data.getAsJsonArray("titles")) {
            if (title.getAsJsonObject().get("id").getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    /** The customer's full name, or "" for an unknown id. */
    synchronized String nameOf(int customerId) {
        JsonObject customer = customers.get(customerId);
        return customer == null ? "" : customer.get("firstName").getAsString() + " " + customer.get("lastName").getAsString();
    }

    private JsonObject findByEmail(String email) {
        for (JsonObject customer : customers.values()) {
            JsonElement address = customer.get("emailAddress");
            if (!address.isJsonNull() && address.getAsString().equalsIgnoreCase(email)) {
                return customer;
            }
        }
        return null;
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || !value.isJsonPrimitive()) {
            throw new StandInServer.HttpError(400, "Missing " + name);
        }
        return value.getAsString();
    }

    private static String optional(JsonObject row, String name) {
        JsonElement value = row.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
