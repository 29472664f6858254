// Stand-in for the object store (an Aliyun OSS bucket) that the ad library's MbUpLoadFile uploads to
// through the real OSS Android SDK, on this machine. It answers a PutObject as the store does: the
// object is kept under its bucket and key (path-style, the form the SDK uses for an IP endpoint), and
// the answer carries its ETag, a request id and its CRC-64. See README, "Ad library stand-ins".
package stubs.oss;

import com.alibaba.sdk.android.oss.common.utils.CRC64;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ObjectStore {
    private final HttpServer server;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private ObjectStore(URI endpoint) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", endpoint.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Listens on 127.0.0.1 at the port of endpoint (e.g. AdConstants.ossEndpoint). */
    public static ObjectStore start(String endpoint) throws IOException {
        return new ObjectStore(URI.create(endpoint));
    }

    public void stop() {
        server.stop(0);
    }

    /** The object stored under bucket and key, or null. */
    public byte[] get(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The raw path is "/bucket/key", the key URL-encoded by the SDK.
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(1), StandardCharsets.UTF_8);
        if (!"PUT".equals(exchange.getRequestMethod()) || path.indexOf('/') <= 0) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        byte[] content;
        try (InputStream in = exchange.getRequestBody()) {
            content = in.readAllBytes();
        }
        objects.put(path, content);
        CRC64 crc = new CRC64();
        crc.update(content, content.length);
        exchange.getResponseHeaders().set("ETag", "\"" + md5(content) + "\"");
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        exchange.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc.getValue()));
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    private static String md5(byte[] content) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(content)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
