/*
 * Stand-in for the app's basket, wishlist and checkout endpoints and its secure checkout page (the
 * real servers can't be had), written for local runs and tests. Part of stubs.StandInServer,
 * which registers it.
 *
 * Data: stubs/basket.json (products with price, stock, split-pay payments, subscription discount,
 * delivery; currency rates, payment gateways, limits). Each customer has a basket and a wishlist:
 * a signed-in customer is the one whose session (stubs.AuthApi) the SecurityKey header names, a
 * visitor the customerCookieId that a request carries (a read with neither sees an empty basket;
 * a key of no open session is answered 401). Quantities, moves between basket and
 * wishlist, split pay and subscription frequencies change the rows; stock limits what can be
 * added; a sold-out product's rows stay with maxQty 0. Checkout: subscriptions need a date of
 * birth of minimumAgeForSubscriptions years or more, reservations hold the rows for
 * reservationMinutes, products without international delivery are named as undeliverable to other
 * delivery countries (the customer's last basket read says which), and the checkout page (combine.aspx, read with the app's "sec" cookie) places the
 * order from the reservation, which then shows among the open orders. Refusals come back in the
 * envelope's errorCode, as the app reads them.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class BasketApi {
    /** Classpath location of the data file. */
    public static final String DATA_RESOURCE = "/stubs/basket.json";

    /** AddToBasketV2: the product is sold out. */
    public static final int SOLD_OUT = -903;
    /** AddToBasketV2: the row already holds maxQuantityPerItem. */
    public static final int LIMIT_REACHED = -906;
    /** A row or wishlist that is not the customer's, or an option the product does not have. */
    public static final int NOT_ALLOWED = -910;
    /** DOBChallenge: younger than minimumAgeForSubscriptions. */
    public static final int UNDER_AGE = -920;
    /** CreateReservations: nothing of the customer's basket to reserve. */
    public static final int NOTHING_TO_RESERVE = -930;

    private static final Pattern BASKET_ID = Pattern.compile("<BasketID>\\s*(-?\\d+)\\s*</BasketID>");

    private final StandInServer server;
    private final JsonObject data;
    private final StandInState settings = StandInState.load();
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<Integer, Integer> stock = new HashMap<>();
    private final Map<String, Customer> customers = new HashMap<>();
    private int nextRowId = 1;
    private int nextWishListId = 501;
    private int nextOrderId;
    private long clockOffsetMillis;

    BasketApi(StandInServer server) {
        this.server = server;
        data = load();
        for (JsonElement row : data.getAsJsonArray("products")) {
            JsonObject product = row.getAsJsonObject();
            int id = product.get("productDetailId").getAsInt();
            products.put(id, product);
            stock.put(id, product.get("stock").getAsInt());
        }
        nextOrderId = data.get("firstOrderId").getAsInt();
        server.route("GET", "Basket/BasketV2", this::basket);
        server.route("GET", "Basket/BasketCountV2", this::basketCount);
        server.route("POST", "Basket/AddToBasketV2", this::addToBasket);
        server.route("POST", "Basket/BasketItemQty", this::itemQty);
        server.route("POST", "Basket/BasketItemToWishList", this::toWishList);
        server.route("POST", "Basket/WishListItemToBasket", this::toBasket);
        server.route("POST", "Basket/BasketItemSplitPayStatus", this::splitPay);
        server.route("POST", "Basket/UpdateSubscriptionFrequency", this::subscriptionFrequency);
        server.route("GET", "Checkout/DOBChallengeNeeded", this::dobChallengeNeeded);
        server.route("GET", "Checkout/DOBChallenge", this::dobChallenge);
        server.route("POST", "Checkout/CreateReservations", this::createReservations);
        server.route("GET", "Checkout/ValidateProductsForCountry", this::validateProductsForCountry);
        server.route("GET", "Checkout/OpenOrdersV2", this::openOrders);
        server.rawRoute("GET", "combine.aspx", this::checkoutPage);
        server.rawRoute("GET", "placeorder.aspx", this::placeOrder);
        server.rawRoute("GET", "androidcontinueshopping.aspx", r -> page(200, "Thank you", "<p>Thank you for your order.</p>"));
    }

    private static JsonObject load() {
        try (InputStream in = BasketApi.class.getResourceAsStream(DATA_RESOURCE)) {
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

    // ---- switches and records for tests ----

    /** Puts a row of the product into the customer's basket; returns its basketId. */
    public synchronized int putInBasket(int customerId, String productCode, int qty, int frequencyId) {
        Row row = new Row(nextRowId++, productByCode(productCode), qty);
        row.frequency = frequencyId;
        customer("customer:" + customerId).basket.add(row);
        return row.basketId;
    }

    /** Puts the product into the customer's wishlist; returns the row's basketId. */
    public synchronized int putInWishList(int customerId, String productCode) {
        Row row = new Row(nextRowId++, productByCode(productCode), 1);
        customer("customer:" + customerId).wishList.add(row);
        return row.basketId;
    }

    /** Sets how many of the product are left. */
    public synchronized void setStock(String productCode, int left) {
        stock.put(productByCode(productCode).get("productDetailId").getAsInt(), left);
    }

    /** Product codes and quantities of the customer's basket rows, in order. */
    public synchronized Map<String, Integer> basketOf(int customerId) {
        return codesAndQuantities(customer("customer:" + customerId).basket);
    }

    /** Product codes and quantities of the customer's wishlist rows, in order. */
    public synchronized Map<String, Integer> wishListOf(int customerId) {
        return codesAndQuantities(customer("customer:" + customerId).wishList);
    }

    /** Moves this server's clock on (reservations expire by it). */
    public synchronized void advanceClock(long millis) {
        clockOffsetMillis += millis;
    }

    // ---- basket and wishlist ----

    /** GET Basket/BasketV2?languageId&currencyId&deliveryCountryId[&wishListId] -> the basket, or the wishlist when wishListId is given */
    private synchronized JsonElement basket(StandInServer.Req req) {
        int currencyId = currency(req.intQuery("currencyId"));
        int deliveryCountryId = req.intQuery("deliveryCountryId");
        String wishListId = req.query("wishListId");
        Customer customer = readerOf(req);
        List<Row> rows = new ArrayList<>();
        if (customer != null) {
            customer.deliveryCountryId = deliveryCountryId;
            if (wishListId == null || wishListId.isEmpty()) {
                rows = customer.basket;
            } else if (Integer.toString(customer.wishListId).equals(wishListId.trim())) {
                rows = customer.wishList;
            } else {
                throw new StandInServer.ApiError(NOT_ALLOWED, "Not your wishlist");
            }
        }
        JsonArray items = new JsonArray();
        double value = 0;
        for (Row row : rows) {
            items.add(item(row, currencyId));
            if (maxQty(row.product) > 0) {
                value += row.qty * unitPrice(row, currencyId);
            }
        }
        JsonObject basket = new JsonObject();
        basket.add("basketItems", items);
        basket.addProperty("wishListId", customer == null ? 0 : customer.wishListId);
        basket.addProperty("wishlistName", "Wishlist");
        basket.addProperty("basketValueString", money(value, currencyId));
        basket.add("paymentGatewayId", data.getAsJsonObject("paymentGateways").get(Integer.toString(currencyId)));
        basket.addProperty("isPaypalAllowed", data.getAsJsonArray("paypalCurrencies").contains(new JsonPrimitive(currencyId)));
        return basket;
    }

    /** GET Basket/BasketCountV2?languageId&currencyId&deliveryCountryId -> {basketCount}: the items in the basket */
    private synchronized JsonElement basketCount(StandInServer.Req req) {
        currency(req.intQuery("currencyId"));
        req.intQuery("deliveryCountryId");
        Customer customer = readerOf(req);
        int count = 0;
        if (customer != null) {
            for (Row row : customer.basket) {
                count += row.qty;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("basketCount", count);
        return result;
    }

    /**
     * POST Basket/AddToBasketV2 {currencyId, productDetailId, quantity, customerCookieId, addToWishList,
     * subscriptionFrequencyOptionId, ...} -> {requestQuantity, actualQuantity, productCode, productDescription,
     * itemCategory, price}; the same product and frequency add to one row
     */
    private synchronized JsonElement addToBasket(StandInServer.Req req) {
        JsonObject body = req.jsonObjectBody(false);
        int currencyId = currency(intMember(body, "currencyId"));
        JsonObject product = products.get(intMember(body, "productDetailId"));
        if (product == null) {
            throw new StandInServer.HttpError(400, "Unknown productDetailId");
        }
        int requested = intMember(body, "quantity");
        if (requested < 1) {
            throw new StandInServer.HttpError(400, "quantity must be 1 or more");
        }
        Customer customer = writerOf(req, body);
        int frequency = optionalInt(body, "subscriptionFrequencyOptionId");
        if (frequency != 0) {
            checkFrequency(product, frequency);
        }
        int added;
        if (body.has("addToWishList") && body.get("addToWishList").getAsBoolean()) {
            if (find(customer.wishList, product) == null) {
                customer.wishList.add(new Row(nextRowId++, product, 1));
            }
            added = 1;
        } else {
            int left = stock.get(product.get("productDetailId").getAsInt());
            if (left <= 0) {
                throw new StandInServer.ApiError(SOLD_OUT, "Sorry, this item has sold out");
            }
            Row row = null;
            for (Row candidate : customer.basket) {
                if (candidate.product == product && candidate.frequency == frequency) {
                    row = candidate;
                }
            }
            int already = row == null ? 0 : row.qty;
            added = Math.min(requested, Math.min(left, data.get("maxQuantityPerItem").getAsInt()) - already);
            if (added <= 0) {
                throw new StandInServer.ApiError(LIMIT_REACHED, "You already have the most you can buy of this item");
            }
            if (row == null) {
                row = new Row(nextRowId++, product, 0);
                row.frequency = frequency;
                customer.basket.add(row);
            }
            row.qty += added;
        }
        JsonObject result = new JsonObject();
        result.addProperty("requestQuantity", requested);
        result.addProperty("actualQuantity", added);
        result.add("productCode", product.get("productCode"));
        result.add("productDescription", product.get("description"));
        result.add("itemCategory", product.get("itemCategory"));
        result.addProperty("price", price(product, currencyId));
        return result;
    }

    /** POST Basket/BasketItemQty {basketId, requestQty, customerCookieId, ...} -> no data; 0 takes the basket or wishlist row out */
    private synchronized JsonElement itemQty(StandInServer.Req req) {
        JsonObject body = req.jsonObjectBody(false);
        int basketId = intMember(body, "basketId");
        int qty = intMember(body, "requestQty");
        Customer customer = writerOf(req, body);
        Row row = find(customer.basket, basketId);
        if (qty == 0) {
            // taking out a row that is already gone changes nothing
            customer.basket.remove(row);
            customer.wishList.remove(find(customer.wishList, basketId));
            return JsonNull.INSTANCE;
        }
        if (row == null) {
            throw new StandInServer.ApiError(NOT_ALLOWED, "No such item in your basket");
        }
        if (qty < 0 || qty > maxQty(row.product)) {
            throw new StandInServer.ApiError(LIMIT_REACHED, "Only " + maxQty(row.product) + " available");
        }
        row.qty = qty;
        return JsonNull.INSTANCE;
    }

    /** POST Basket/BasketItemToWishList {wishListId, basketId, ...} -> no data */
    private synchronized JsonElement toWishList(StandInServer.Req req) {
        JsonObject body = req.jsonObjectBody(false);
        Customer customer = writerOf(req, body);
        checkWishList(customer, intMember(body, "wishListId"));
        Row row = take(customer.basket, intMember(body, "basketId"));
        if (find(customer.wishList, row.product) == null) {
            customer.wishList.add(new Row(row.basketId, row.product, 1));
        }
        return JsonNull.INSTANCE;
    }

    /** POST Basket/WishListItemToBasket {wishListId, basketId, ...} -> no data; the row comes in with quantity 1 */
    private synchronized JsonElement toBasket(StandInServer.Req req) {
        JsonObject body = req.jsonObjectBody(false);
        Customer customer = writerOf(req, body);
        checkWishList(customer, intMember(body, "wishListId"));
        Row row = take(customer.wishList, intMember(body, "basketId"));
        Row existing = null;
        for (Row candidate : customer.basket) {
            if (candidate.product == row.product && candidate.frequency == 0) {
                existing = candidate;
            }
        }
        if (existing == null) {
            customer.basket.add(new Row(row.basketId, row.product, 1));
        } else if (existing.qty < maxQty(existing.product)) {
            existing.qty++;
        }
        return JsonNull.INSTANCE;
    }

    /** POST Basket/BasketItemSplitPayStatus {basketId, isSplitPaySelected} -> no data; one-time rows of products paid in 2 or more payments */
    private synchronized JsonElement splitPay(StandInServer.Req req) {
        JsonObject body = req.jsonObjectBody(false);
        Customer customer = writerOf(req, body);
        Row row = find(customer.basket, intMember(body, "basketId"));
        if (row == null) {
            throw new StandInServer.ApiError(NOT_ALLOWED, "No such item in your basket");
        }
        JsonElement selected = body.get("isSplitPaySelected");
        if (selected == null || !selected.isJsonPrimitive() || !selected.getAsJsonPrimitive().isBoolean()) {
            throw new StandInServer.HttpError(400, "isSplitPaySelected must be true or false");
        }
        if (selected.getAsBoolean() && (row.frequency != 0 || row.product.get("payments").getAsInt() < 2)) {
            throw new StandInServer.ApiError(NOT_ALLOWED, "Split pay is not available for this item");
        }
        row.splitPay = selected.getAsBoolean();
        return JsonNull.INSTANCE;
    }

    /** POST Basket/UpdateSubscriptionFrequency {customerCookieId, subscriptionFrequencyOptionId (absent: one-time), basketId} -> no data */
    private synchronized JsonElement subscriptionFrequency(StandInServer.Req req) {
        JsonObject body = req.jsonObjectBody(false);
        Customer customer = writerOf(req, body);
        Row row = find(customer.basket, intMember(body, "basketId"));
        if (row == null) {
            throw new StandInServer.ApiError(NOT_ALLOWED, "No such item in your basket");
        }
        int frequency = optionalInt(body, "subscriptionFrequencyOptionId");
        if (frequency != 0) {
            checkFrequency(row.product, frequency);
            // a subscription is paid each time, so it is not split
            row.splitPay = false;
        }
        row.frequency = frequency;
        return JsonNull.INSTANCE;
    }

    // ---- checkout ----

    /** GET Checkout/DOBChallengeNeeded -> true while the basket holds a subscription and no date of birth was accepted */
    private synchronized JsonElement dobChallengeNeeded(StandInServer.Req req) {
        Customer customer = signedIn(req);
        boolean subscribing = false;
        for (Row row : customer.basket) {
            subscribing |= row.frequency != 0;
        }
        return new JsonPrimitive(subscribing && !customer.ageAccepted);
    }

    /** GET Checkout/DOBChallenge?DOBChallenge=yyyy-MM-dd -> errorCode 0, or UNDER_AGE */
    private synchronized JsonElement dobChallenge(StandInServer.Req req) {
        Customer customer = signedIn(req);
        String given = req.query("DOBChallenge");
        LocalDate dob;
        try {
            dob = LocalDate.parse(given == null ? "" : given.trim());
        } catch (DateTimeParseException e) {
            throw new StandInServer.HttpError(400, "DOBChallenge must be yyyy-MM-dd");
        }
        int minimumAge = data.get("minimumAgeForSubscriptions").getAsInt();
        if (dob.isAfter(today()) || Period.between(dob, today()).getYears() < minimumAge) {
            throw new StandInServer.ApiError(UNDER_AGE, "You must be " + minimumAge + " or over to subscribe");
        }
        customer.ageAccepted = true;
        return JsonNull.INSTANCE;
    }

    /**
     * POST Checkout/CreateReservations {currencyId, languageId, reservationXml} ->
     * [{basketId, reservationQuantity, expectedQuantity}]: each basket row named in the XML is held, as
     * many as are in stock, until the reservation expires
     */
    private synchronized JsonElement createReservations(StandInServer.Req req) {
        JsonObject body = req.jsonObjectBody(false);
        currency(intMember(body, "currencyId"));
        Customer customer = signedIn(req);
        JsonElement xml = body.get("reservationXml");
        if (xml == null || !xml.isJsonPrimitive()) {
            throw new StandInServer.HttpError(400, "Missing reservationXml");
        }
        Map<Row, Integer> held = new LinkedHashMap<>();
        JsonArray result = new JsonArray();
        Matcher ids = BASKET_ID.matcher(xml.getAsString());
        while (ids.find()) {
            Row row = find(customer.basket, Integer.parseInt(ids.group(1)));
            if (row == null) {
                throw new StandInServer.ApiError(NOT_ALLOWED, "Item " + ids.group(1) + " is not in your basket");
            }
            int reserved = Math.max(0, Math.min(row.qty, stock.get(row.product.get("productDetailId").getAsInt())));
            held.put(row, reserved);
            JsonObject line = new JsonObject();
            line.addProperty("basketId", row.basketId);
            line.addProperty("reservationQuantity", reserved);
            line.addProperty("expectedQuantity", row.qty);
            result.add(line);
        }
        if (held.isEmpty()) {
            throw new StandInServer.ApiError(NOTHING_TO_RESERVE, "Your basket is empty");
        }
        customer.reservation = held;
        customer.reservedUntil = now() + data.get("reservationMinutes").getAsLong() * 60_000;
        return result;
    }

    /**
     * GET Checkout/ValidateProductsForCountry?deviceId&languageId&currencyId -> [{productCode, description,
     * quantity}]: the basket rows that can't be delivered to the customer's delivery country (the one of the
     * customer's last basket read); the basket stays as it is
     */
    private synchronized JsonElement validateProductsForCountry(StandInServer.Req req) {
        currency(req.intQuery("currencyId"));
        Customer customer = signedIn(req);
        JsonArray refused = new JsonArray();
        if (customer.deliveryCountryId != data.get("homeDeliveryCountryId").getAsInt()) {
            for (Row row : customer.basket) {
                if (!row.product.get("internationalDelivery").getAsBoolean()) {
                    JsonObject line = new JsonObject();
                    line.add("productCode", row.product.get("productCode"));
                    line.add("description", row.product.get("description"));
                    line.addProperty("quantity", Integer.toString(row.qty));
                    refused.add(line);
                }
            }
        }
        return refused;
    }

    /** GET Checkout/OpenOrdersV2?currencyId&languageId&deliveryCountryId -> [{orderId, totalValueString}] */
    private synchronized JsonElement openOrders(StandInServer.Req req) {
        int currencyId = currency(req.intQuery("currencyId"));
        Customer customer = signedIn(req);
        JsonArray orders = new JsonArray();
        for (Map.Entry<Integer, Double> order : customer.openOrders.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("orderId", order.getKey());
            row.addProperty("totalValueString", money(order.getValue() * rate(currencyId), currencyId));
            orders.add(row);
        }
        return orders;
    }

    /**
     * GET combine.aspx: the secure checkout page for the customer of the "sec" cookie's security key, in the
     * "userpref" cookie's currency. An expired or missing reservation sets the resExpired cookie.
     */
    private MockResponse checkoutPage(StandInServer.Req req) {
        RecordedRequest request = req.recorded;
        synchronized (this) {
            Map<String, String> sec = cookie(request, "sec");
            Map<String, String> prefs = cookie(request, "userpref");
            Integer customerId = server.auth().customerIdOf(sec.getOrDefault("sk", ""));
            Customer customer = customerId == null ? null : customers.get("customer:" + customerId);
            if (customer == null) {
                return page(401, "Checkout", "<p>Please sign in to check out.</p>");
            }
            if (customer.reservation == null || now() > customer.reservedUntil) {
                customer.reservation = null;
                return page(200, "Checkout", "<p>Your reservation has expired.</p>")
                        .addHeader("Set-Cookie", "resExpired=true; Path=/");
            }
            int currencyId;
            try {
                currencyId = currency(Integer.parseInt(prefs.getOrDefault("cuid", "1")));
            } catch (RuntimeException e) {
                currencyId = 1;
            }
            StringBuilder rows = new StringBuilder("<ul>");
            double total = 0;
            for (Map.Entry<Row, Integer> held : customer.reservation.entrySet()) {
                Row row = held.getKey();
                double line = held.getValue() * unitPrice(row, currencyId);
                total += line;
                rows.append("<li>").append(held.getValue()).append(" x ").append(row.product.get("description").getAsString())
                        .append(" ").append(money(line, currencyId)).append("</li>");
            }
            rows.append("</ul><p>Total ").append(money(total, currencyId)).append("</p>")
                    .append("<p>Hello ").append(escape(sec.getOrDefault("fn", ""))).append("</p>")
                    .append("<form action=\"placeorder.aspx\" method=\"get\"><button>Place order</button></form>")
                    .append("<p><a href=\"androidcontinueshopping.aspx\">Continue shopping</a></p>");
            return page(200, "Checkout", rows.toString()).addHeader("Set-Cookie", "resExpired=false; Path=/");
        }
    }

    /** GET placeorder.aspx: places the order of the reserved rows, then goes on to androidcontinueshopping.aspx */
    private MockResponse placeOrder(StandInServer.Req req) {
        RecordedRequest request = req.recorded;
        synchronized (this) {
            Integer customerId = server.auth().customerIdOf(cookie(request, "sec").getOrDefault("sk", ""));
            Customer customer = customerId == null ? null : customers.get("customer:" + customerId);
            if (customer == null || customer.reservation == null || now() > customer.reservedUntil) {
                return page(200, "Checkout", "<p>Your reservation has expired.</p>")
                        .addHeader("Set-Cookie", "resExpired=true; Path=/");
            }
            double total = 0;
            for (Map.Entry<Row, Integer> held : customer.reservation.entrySet()) {
                Row row = held.getKey();
                total += held.getValue() * unitPrice(row, 1);
                int id = row.product.get("productDetailId").getAsInt();
                stock.put(id, stock.get(id) - held.getValue());
                customer.basket.remove(row);
            }
            customer.openOrders.put(nextOrderId++, Math.round(total * 100) / 100.0);
            customer.reservation = null;
            return new MockResponse().setResponseCode(302).setHeader("Location", "androidcontinueshopping.aspx")
                    .addHeader("Set-Cookie", "continueShopping=true; Path=/");
        }
    }

    // ---- helpers ----

    /** The basket row as the app's AmberBasketItem reads it. */
    private JsonObject item(Row row, int currencyId) {
        JsonObject product = row.product;
        double price = price(product, currencyId);
        int pct = product.get("subscription").getAsBoolean() ? product.get("subscriptionDiscountPct").getAsInt() : 0;
        double discounted = pct > 0 ? round(price * (100 - pct) / 100.0) : 0;
        int payments = product.get("payments").getAsInt();
        double splitAmount = round(row.qty * unitPrice(row, currencyId) / payments);
        JsonObject item = new JsonObject();
        item.addProperty("basketId", row.basketId);
        item.add("productCode", product.get("productCode"));
        item.add("description", product.get("description"));
        item.addProperty("qty", row.qty);
        item.addProperty("maxQty", maxQty(product));
        item.addProperty("addQty", false);
        item.addProperty("price", price);
        item.addProperty("priceString", money(price, currencyId));
        item.add("hasAuthCard", product.get("hasAuthCard"));
        item.addProperty("payForAuthCard", false);
        item.addProperty("authCardPrice", 0.0);
        item.addProperty("authCardPriceString", money(0, currencyId));
        item.addProperty("imageUrl", data.get("imageBase").getAsString() + product.get("productCode").getAsString() + ".jpg");
        item.addProperty("isSplitPaySelected", row.splitPay);
        item.addProperty("splitPayPaymentCount", payments);
        item.addProperty("splitPayAmount", splitAmount);
        item.addProperty("splitPayString", money(splitAmount, currencyId));
        item.add("itemCategory", product.get("itemCategory"));
        item.add("customGiftImageURL", JsonNull.INSTANCE);
        item.addProperty("subscriptionDiscountPCTValue", (double) pct);
        item.add("subscriptionDiscountPCTString", pct > 0 ? new JsonPrimitive(pct + "% off") : JsonNull.INSTANCE);
        item.addProperty("subscriptionDiscountedPrice", discounted);
        item.add("subscriptionDiscountedPriceString", pct > 0 ? new JsonPrimitive(money(discounted, currencyId)) : JsonNull.INSTANCE);
        item.addProperty("subscriptionFrequencyOptionId", row.frequency);
        item.add("subscription", product.get("subscription"));
        return item;
    }

    /** What one of the row costs: the discounted price for a subscription. */
    private double unitPrice(Row row, int currencyId) {
        double price = price(row.product, currencyId);
        if (row.frequency == 0 || !row.product.get("subscription").getAsBoolean()) {
            return price;
        }
        return round(price * (100 - row.product.get("subscriptionDiscountPct").getAsInt()) / 100.0);
    }

    private double price(JsonObject product, int currencyId) {
        return round(product.get("price").getAsDouble() * rate(currencyId));
    }

    private double rate(int currencyId) {
        return data.getAsJsonObject("currencyRates").get(Integer.toString(currencyId)).getAsDouble();
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** How many one row can hold now: 0 when sold out. */
    private int maxQty(JsonObject product) {
        return Math.max(0, Math.min(stock.get(product.get("productDetailId").getAsInt()), data.get("maxQuantityPerItem").getAsInt()));
    }

    /** The amount in the currency's culture, with its display symbol (as the app formats money). */
    private String money(double amount, int currencyId) {
        for (JsonElement row : settings.currencies()) {
            JsonObject currency = row.getAsJsonObject();
            if (currency.get("id").getAsInt() == currencyId) {
                NumberFormat format = NumberFormat.getCurrencyInstance(Locale.forLanguageTag(currency.get("currencyCulture").getAsString()));
                if (format instanceof DecimalFormat) {
                    DecimalFormat decimal = (DecimalFormat) format;
                    DecimalFormatSymbols symbols = decimal.getDecimalFormatSymbols();
                    symbols.setCurrencySymbol(currency.get("customerDisplaySymbol").getAsString());
                    decimal.setDecimalFormatSymbols(symbols);
                }
                return format.format(amount);
            }
        }
        throw new StandInServer.HttpError(400, "Unknown currencyId " + currencyId);
    }

    private int currency(int currencyId) {
        if (!settings.hasCurrency(currencyId) || !data.getAsJsonObject("currencyRates").has(Integer.toString(currencyId))) {
            throw new StandInServer.HttpError(400, "Unknown currencyId " + currencyId);
        }
        return currencyId;
    }

    private void checkFrequency(JsonObject product, int frequency) {
        if (!product.get("subscription").getAsBoolean()) {
            throw new StandInServer.ApiError(NOT_ALLOWED, "This item can't be bought as a subscription");
        }
        for (JsonElement option : settings.subscriptionFrequencies()) {
            if (option.getAsJsonObject().get("subscriptionFrequencyID").getAsInt() == frequency) {
                return;
            }
        }
        throw new StandInServer.HttpError(400, "Unknown subscriptionFrequencyOptionId " + frequency);
    }

    private void checkWishList(Customer customer, int wishListId) {
        if (wishListId != customer.wishListId) {
            throw new StandInServer.ApiError(NOT_ALLOWED, "Not your wishlist");
        }
    }

    /** The customer a read is for: the signed-in one, else the visitor its cookie id names, else null. */
    private Customer readerOf(StandInServer.Req req) {
        String key = req.header("SecurityKey");
        if (key != null && !key.isEmpty()) {
            return customerOfSession(key);
        }
        String cookieId = req.query("customerCookieId");
        return cookieId == null || cookieId.isEmpty() ? null : customer("visitor:" + cookieId);
    }

    /** The customer a change is for: the signed-in one, else the visitor of the body's customerCookieId; 401 without either. */
    private Customer writerOf(StandInServer.Req req, JsonObject body) {
        String key = req.header("SecurityKey");
        if (key != null && !key.isEmpty()) {
            return customerOfSession(key);
        }
        JsonElement cookieId = body.get("customerCookieId");
        if (cookieId != null && cookieId.isJsonPrimitive() && !cookieId.getAsString().isEmpty()) {
            return customer("visitor:" + cookieId.getAsString());
        }
        throw new StandInServer.HttpError(401, "Unauthorised");
    }

    /** Checkout is for signed-in customers only. */
    private Customer signedIn(StandInServer.Req req) {
        String key = req.header("SecurityKey");
        if (key == null || key.isEmpty()) {
            throw new StandInServer.HttpError(401, "Unauthorised");
        }
        return customerOfSession(key);
    }

    private Customer customerOfSession(String securityKey) {
        Integer customerId = server.auth().customerIdOf(securityKey);
        if (customerId == null) {
            throw new StandInServer.HttpError(401, "Unauthorised");
        }
        return customer("customer:" + customerId);
    }

    private Customer customer(String id) {
        return customers.computeIfAbsent(id, unused -> {
            Customer customer = new Customer(nextWishListId++);
            customer.deliveryCountryId = data.get("homeDeliveryCountryId").getAsInt();
            return customer;
        });
    }

    private JsonObject productByCode(String productCode) {
        for (JsonObject product : products.values()) {
            if (product.get("productCode").getAsString().equals(productCode)) {
                return product;
            }
        }
        throw new IllegalArgumentException("No product " + productCode);
    }

    private static Row find(List<Row> rows, int basketId) {
        for (Row row : rows) {
            if (row.basketId == basketId) {
                return row;
            }
        }
        return null;
    }

    private static Row find(List<Row> rows, JsonObject product) {
        for (Row row : rows) {
            if (row.product == product) {
                return row;
            }
        }
        return null;
    }

    private static Row take(List<Row> rows, int basketId) {
        Row row = find(rows, basketId);
        if (row == null) {
            throw new StandInServer.ApiError(NOT_ALLOWED, "No such item");
        }
        rows.remove(row);
        return row;
    }

    private static Map<String, Integer> codesAndQuantities(List<Row> rows) {
        Map<String, Integer> result = new LinkedHashMap<>();
        for (Row row : rows) {
            result.merge(row.product.get("productCode").getAsString(), row.qty, Integer::sum);
        }
        return result;
    }

    private static int intMember(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) {
            throw new StandInServer.HttpError(400, "Missing or non-numeric " + name);
        }
        return value.getAsInt();
    }

    /** A number or a numeric string; absent or null gives 0. */
    private static int optionalInt(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || value.isJsonNull()) {
            return 0;
        }
        try {
            return Integer.parseInt(value.getAsString().trim());
        } catch (RuntimeException e) {
            throw new StandInServer.HttpError(400, name + " must be a whole number");
        }
    }

    /** The pairs of a cookie whose value is "a=1&b=2", from the request's Cookie header. */
    private static Map<String, String> cookie(RecordedRequest request, String name) {
        Map<String, String> pairs = new HashMap<>();
        String header = request.getHeader("Cookie");
        if (header == null) {
            return pairs;
        }
        for (String cookie : header.split(";")) {
            String[] nameAndValue = cookie.trim().split("=", 2);
            if (nameAndValue.length == 2 && nameAndValue[0].equals(name)) {
                for (String pair : nameAndValue[1].split("&")) {
                    String[] keyAndValue = pair.split("=", 2);
                    pairs.put(keyAndValue[0], keyAndValue.length == 2 ? keyAndValue[1] : "");
                }
            }
        }
        return pairs;
    }

    private static MockResponse page(int status, String title, String body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                        + body + "</body></html>");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    private LocalDate today() {
        return LocalDate.ofEpochDay(Math.floorDiv(now(), 86_400_000L));
    }

    /** A basket or wishlist row. */
    private static final class Row {
        final int basketId;
        final JsonObject product;
        int qty;
        boolean splitPay;
        int frequency;

        Row(int basketId, JsonObject product, int qty) {
            this.basketId = basketId;
            this.product = product;
            this.qty = qty;
        }
    }

    /** What the server keeps per customer. */
    private static final class Customer {
        final int wishListId;
        final List<Row> basket = new ArrayList<>();
        final List<Row> wishList = new ArrayList<>();
        final Map<Integer, Double> openOrders = new LinkedHashMap<>();
        int deliveryCountryId;
        boolean ageAccepted;
        Map<Row, Integer> reservation;
        long reservedUntil;

        Customer(int wishListId) {
            this.wishListId = wishListId;
        }
    }
}
