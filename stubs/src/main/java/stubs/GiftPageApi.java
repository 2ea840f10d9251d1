/*
 * Stand-in for the shop's personalised-gift web page, written for local runs and tests (the real site
 * can't be had). Part of stubs.StandInServer, which registers it. The live auctions open it in the app's
 * authenticated web page (ActivityAuthenticatedUrl) for a product made to order ("personalised" in
 * stubs/auctions.json): GET Personalise/{productCode}/ shows the engraving form to the customer of the
 * "sec" cookie's security key; the form's answer (?text=) makes a print job and posts it to the app the
 * way the page's script does, window.postMessage({items: [{ref, thumbnails: [{url}]}]}), which the app's
 * injected listener hands on to its JsObject bridge.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

final class GiftPageApi {
    private static final String PREVIEWS = "https://cdn.shopcdn.example/Personalised/";
    private static final int MAX_TEXT = 20;

    private final StandInServer server;
    private int printJobs;

    GiftPageApi(StandInServer server) {
        this.server = server;
        server.rawRoute("GET", "Personalise/*", this::page);
    }

    private synchronized MockResponse page(StandInServer.Req req) {
        java.util.List<String> segments = new java.util.ArrayList<>(req.recorded.getRequestUrl().pathSegments());
        segments.remove("");
        String code = segments.get(segments.size() - 1);
        boolean personalised;
        try {
            personalised = server.auctions().isPersonalised(code);
        } catch (StandInServer.HttpError e) {
            personalised = false;
        }
        if (!personalised) {
            return page(404, "Not found", "<p>This product can't be personalised.</p>");
        }
        if (server.auth().customerIdOf(securityKey(req.header("Cookie"))) == null) {
            return page(401, "Personalise", "<p>Please sign in to personalise your gift.</p>");
        }
        String text = req.query("text");
        if (text == null || text.isBlank()) {
            return page(200, "Personalise " + code, "<form method=\"get\"><label>Engraving "
                    + "<input name=\"text\" maxlength=\"" + MAX_TEXT + "\"></label> <button>Add to basket</button></form>");
        }
        if (text.length() > MAX_TEXT) {
            return page(400, "Personalise " + code, "<p>At most " + MAX_TEXT + " characters.</p>");
        }
        String ref = "PJ-" + code + "-" + ++printJobs;
        JsonObject thumbnail = new JsonObject();
        thumbnail.addProperty("url", PREVIEWS + ref + ".jpg");
        JsonArray thumbnails = new JsonArray();
        thumbnails.add(thumbnail);
        JsonObject item = new JsonObject();
        item.addProperty("ref", ref);
        item.add("thumbnails", thumbnails);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject message = new JsonObject();
        message.add("items", items);
        return page(200, "Personalise " + code, "<p>Your gift reads \"" + escape(text) + "\".</p>"
                + "<script>window.postMessage(" + message + ", '*');</script>");
    }

    /** The sk pair of the "sec" cookie (sec=ci=..&sk=..), or "". */
    private static String securityKey(String cookieHeader) {
        if (cookieHeader != null) {
            for (String cookie : cookieHeader.split(";")) {
                String[] nameAndValue = cookie.trim().split("=", 2);
                if (nameAndValue.length == 2 && nameAndValue[0].equals("sec")) {
                    for (String pair : nameAndValue[1].split("&")) {
                        if (pair.startsWith("sk=")) {
                            return pair.substring(3);
                        }
                    }
                }
            }
        }
        return "";
    }

    private static MockResponse page(int status, String title, String body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><title>" + escape(title) + "</title></head><body><h1>"
                        + escape(title) + "</h1>" + body + "</body></html>");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
