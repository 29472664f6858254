// Stand-in for the ad library's own ad server (the URLs in com.mb.adsdk.AdConstants), on this machine.
// It answers each endpoint the library calls from the apps and placements in ads.json beside it, and
// keeps every request body it receives (the adv_action and adv_show reports among them) for
// received(path). It also answers the API ads (TuiA) at the URLs its placements hand out, with
// their exposure and click report URLs. See README, "Ad library stand-ins".
package stubs.adserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdServer {
    /** The data file, from the project's folder (where Maven and the tests run). */
    public static final Path DATA = Paths.get("stubs", "server", "stubs", "adserver", "ads.json");

    private final HttpServer server;
    private final String base;
    private final String prefix;
    private final JsonObject apps;
    private final JsonObject placements;
    private final JsonObject apiAd;
    private final Map<String, List<JsonObject>> received = new HashMap<>();

    private AdServer(URI base, JsonObject data) throws IOException {
        this.base = base.toString();
        prefix = base.getPath();
        apps = data.getAsJsonObject("apps");
        placements = data.getAsJsonObject("placements");
        apiAd = data.getAsJsonObject("apiAd");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", base.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Listens on 127.0.0.1 at the port of baseUrl (e.g. AdConstants.baseUrl) and answers under its path. */
    public static AdServer start(String baseUrl) throws IOException {
        try (Reader reader = Files.newBufferedReader(DATA, StandardCharsets.UTF_8)) {
            return new AdServer(URI.create(baseUrl), JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The request bodies received at path (e.g. "/ad/adv_action"; a GET's is empty), oldest first. */
    public synchronized List<JsonObject> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = null;
        if (path.startsWith(prefix)) {
            path = path.substring(prefix.length());
            JsonElement sent = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            JsonObject body = sent.isJsonObject() ? sent.getAsJsonObject() : new JsonObject();
            synchronized (this) {
                received.computeIfAbsent(path, key -> new ArrayList<>()).add(body);
            }
            answer = answer(path, body);
        }
        // An unknown path gets a plain-text error page, as a web server answers it.
        byte[] bytes = (answer == null ? "404 Not Found" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer == null ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, JsonObject request) {
        switch (path) {
            case "/ad/app": {
                JsonObject app = apps.getAsJsonObject(text(request, "appId"));
                return app == null ? refused("应用不存在") : ok(app);
            }
            case "/ad/adv":
            case "/ad/hasadv":
            case "/ad/ads":
            case "/ad/adv_reward": {
                JsonObject placement = placements.getAsJsonObject(text(request, "adsId"));
                if (placement == null) {
                    return refused("广告位不存在");
                }
                JsonObject data = placement.deepCopy();
                data.addProperty("has", placement.getAsJsonArray("advs").size() > 0 ? 1 : 0);
                for (JsonElement adv : data.getAsJsonArray("advs")) {
                    resolve(adv.getAsJsonObject(), "url");
                    resolve(adv.getAsJsonObject(), "material");
                }
                return ok(data);
            }
            case "/tuia/ad": {
                // An API ad as TuiA answers it: code "0", desc "成功", the ad and its report URLs.
                JsonObject ad = apiAd.deepCopy();
                resolve(ad, "imageUrl");
                resolve(ad, "activityUrl");
                ad.addProperty("reportExposureUrl", base + "/tuia/exposure");
                ad.addProperty("reportClickUrl", base + "/tuia/click");
                JsonObject answer = new JsonObject();
                answer.addProperty("code", "0");
                answer.addProperty("desc", "成功");
                answer.add("data", ad);
                return answer;
            }
            case "/edun/reqt":
                // The risk verdict: 2 (risky) for an action from the channel "risky" (accountType),
                // else 1 (safe).
                return ok(new Gson().toJsonTree("risky".equals(text(request, "accountType")) ? 2 : 1));
            case "/tuia/exposure":
            case "/tuia/click":
            case "/device/register":
            case "/ad/relieveJoin":
            case "/ad/adv_action":
            case "/ad/adv_show":
                return ok(null);
            default:
                return null;
        }
    }

    /** A URL in ads.json that starts with "/" is one of this server's: it gets the server's address. */
    private void resolve(JsonObject object, String name) {
        JsonElement url = object.get(name);
        if (url != null && url.getAsString().startsWith("/")) {
            object.addProperty(name, base + url.getAsString());
        }
    }

    private static String text(JsonObject request, String name) {
        JsonElement value = request.get(name);
        return value == null ? "" : value.getAsString();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("respCode", "00");
        answer.addProperty("respMsg", "成功");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject refused(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("respCode", "01");
        answer.addProperty("respMsg", message);
        return answer;
    }
}
