/*
 * Stand-in for the app's card-share SignalR hub (shareHub), written for local runs and tests (the
 * real hub can't be had). Served by the same MockWebServer: POST shareHub/negotiate, then a
 * WebSocket on shareHub speaking SignalR's JSON protocol (records end with 0x1E).
 *
 * Client -> hub: JoinCardGroup(token, customerId, securityKey, platformId) answers the caller with
 * onCardGroupJoin(token, status) (status of the gift: "1" pending, "2" claimed, "3" cancelled or
 * rejected, "Unknown"); ReplyToCardClaim(token, "true"/"false") passes replyToCardClaim(token,
 * accepted) to the other members of the token's group; LeaveCardGroup(token). A gift cancelled
 * through the REST API sends onCardGroupReply(token) to its group (MyCollectionApi).
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

final class CardShareHub {
    private static final char RECORD_SEPARATOR = '\u001e';

    private final MyCollectionApi api;
    private final Map<String, Set<WebSocket>> groups = new HashMap<>();

    CardShareHub(MyCollectionApi api) {
        this.api = api;
    }

    void register(StandInServer server) {
        server.rawRoute("POST", "shareHub/negotiate", this::negotiate);
        server.rawRoute("GET", "shareHub", req -> new MockResponse().withWebSocketUpgrade(new Connection()));
    }

    /** POST shareHub/negotiate -> a connection token and the one transport served, WebSockets. */
    private MockResponse negotiate(StandInServer.Req req) {
        JsonObject answer = new JsonObject();
        String id = UUID.randomUUID().toString();
        answer.addProperty("negotiateVersion", 1);
        answer.addProperty("connectionId", id);
        answer.addProperty("connectionToken", id);
        JsonObject webSockets = new JsonObject();
        webSockets.addProperty("transport", "WebSockets");
        JsonArray formats = new JsonArray();
        formats.add("Text");
        webSockets.add("transferFormats", formats);
        JsonArray transports = new JsonArray();
        transports.add(webSockets);
        answer.add("availableTransports", transports);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toString());
    }

    /** Sends an invocation of target to every member of the token's group. */
    synchronized void send(String token, String target, String... arguments) {
        for (WebSocket member : groups.getOrDefault(token, new HashSet<>())) {
            invoke(member, target, arguments);
        }
    }

    private static void invoke(WebSocket socket, String target, String... arguments) {
        JsonObject message = new JsonObject();
        message.addProperty("type", 1);
        message.addProperty("target", target);
        JsonArray args = new JsonArray();
        for (String argument : arguments) {
            args.add(argument);
        }
        message.add("arguments", args);
        socket.send(message + String.valueOf(RECORD_SEPARATOR));
    }

    private synchronized void received(WebSocket socket, JsonObject message) {
        int type = message.get("type").getAsInt();
        if (type == 6) {
            socket.send("{\"type\":6}" + RECORD_SEPARATOR);
            return;
        }
        if (type != 1) {
            return;
        }
        JsonArray args = message.getAsJsonArray("arguments");
        String token = args.get(0).getAsString();
        switch (message.get("target").getAsString()) {
            case "JoinCardGroup":
                if (args.size() == 4 && api.isCustomer(Integer.parseInt(args.get(1).getAsString()), args.get(2).getAsString())) {
                    groups.computeIfAbsent(token, t -> new HashSet<>()).add(socket);
                    invoke(socket, "onCardGroupJoin", token, api.giftStatus(token));
                }
                break;
            case "LeaveCardGroup":
                groups.getOrDefault(token, new HashSet<>()).remove(socket);
                break;
            case "ReplyToCardClaim":
                for (WebSocket member : groups.getOrDefault(token, new HashSet<>())) {
                    if (member != socket) {
                        invoke(member, "replyToCardClaim", token, args.get(1).getAsString());
                    }
                }
                break;
            default:
                break;
        }
    }

    private synchronized void closed(WebSocket socket) {
        groups.values().forEach(members -> members.remove(socket));
    }

    /** One client's WebSocket: the handshake record first, then invocations and pings. */
    private final class Connection extends WebSocketListener {
        private boolean handshaken;

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            for (String record : text.split(String.valueOf(RECORD_SEPARATOR))) {
                if (record.isBlank()) {
                    continue;
                }
                JsonObject message = JsonParser.parseString(record).getAsJsonObject();
                if (!handshaken) {
                    handshaken = true;
                    boolean json = "json".equals(message.has("protocol") ? message.get("protocol").getAsString() : "");
                    webSocket.send((json ? "{}" : "{\"error\":\"Only the json protocol is served\"}") + RECORD_SEPARATOR);
                } else {
                    received(webSocket, message);
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            closed(webSocket);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            closed(webSocket);
        }
    }
}
