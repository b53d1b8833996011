// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's backend, stood in for on 127.0.0.1 at a free port. It speaks the app's protocol:
 * the RSA/AES key exchange, bodies {"head", "body"} (AES/ECB of the session's key, or plain JSON),
 * replies {"result": {"code", "message"}, "data"} in plain JSON. Data lives in memory, loaded at
 * start from the JSON arrays in stubs/server/data (one file per collection); Routes says what each
 * endpoint does with it. The legacy "*.rm" calls are answered in their own form (see Legacy).
 */
public class BackendStandIn {
    private static final String DATA_DIR = "stubs/server/data";
    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final Map<String, SecretKey> sessionKeys = new HashMap<>();
    private final Map<String, Op> routes = Routes.table();
    final Map<String, String> smsCodes = new HashMap<>();
    /** The bytes of each object uploaded to the object store, by its key (see ObjectStore). */
    final Map<String, byte[]> objects = new HashMap<>();
    final Random random = new Random();
    private KeyPair keyPair;
    private HttpServer http;
    private int lastId = 10000;
    private final AtomicInteger busy = new AtomicInteger();
    private final AtomicLong served = new AtomicLong();

    /**
     * Loads the data (from the project root; "${standIn}/" in it names this server's url()), makes
     * the RSA pair and starts serving.
     */
    public void start() throws IOException, GeneralSecurityException {
        File[] files = new File(DATA_DIR).listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder " + new File(DATA_DIR).getAbsolutePath());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (File file : files) {
            List<JsonObject> records = new ArrayList<>();
            String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            for (JsonElement record : new JsonParser().parse(text.replace("${standIn}/", url())).getAsJsonArray()) {
                records.add(record.getAsJsonObject());
            }
            collections.put(file.getName().substring(0, file.getName().length() - 5), records);
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * The base URL, ending with "/": what RequesterUtil.httpUrl is set to.
     */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The last SMS code sent to tel, or null.
     */
    public synchronized String lastSmsCode(String tel) {
        return smsCodes.get(tel);
    }

    /**
     * The live records of a collection (an empty one is made on first use).
     */
    public synchronized List<JsonObject> data(String collection) {
        return collections.computeIfAbsent(collection, name -> new ArrayList<>());
    }

    synchronized String newId() {
        return String.valueOf(++lastId);
    }

    /**
     * How many requests are being answered now, and how many were answered: tests wait on them.
     */
    public int busy() {
        return busy.get();
    }

    public long served() {
        return served.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        try {
            if ("PUT".equals(exchange.getRequestMethod())) {
                ObjectStore.put(this, exchange);    // the object store's uploads
            } else if (!ObjectStore.get(this, exchange) && !Files.serve(exchange)) {
                answer(exchange);
            }
        } finally {
            served.incrementAndGet();
            busy.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        String session = exchange.getRequestHeaders().getFirst("session_id");
        JsonObject reply;
        synchronized (this) {
            try {
                if ("auth/getPublicKey.do".equals(path)) {
                    reply = reply("0", "获取成功",
                            new JsonPrimitive(Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded())));
                } else if ("auth/setPrivateKey.do".equals(path)) {
                    setPrivateKey(session, exchange.getRequestHeaders().getFirst("transformation"), text);
                    reply = reply("0", "操作成功", JsonNull.INSTANCE);
                } else {
                    JsonObject request = open(session, exchange.getRequestHeaders().getFirst("Content-Type"), text);
                    Op op = routes.get(path);
                    if (op == null) {
                        throw new ApiError(ApiError.NOT_FOUND, "接口不存在：" + path);
                    }
                    JsonObject head = request.has("head") && request.get("head").isJsonObject()
                            ? request.getAsJsonObject("head") : path.endsWith(".rm") ? Legacy.head(this) : new JsonObject();
                    JsonObject body = request.has("body") && request.get("body").isJsonObject()
                            ? request.getAsJsonObject("body") : new JsonObject();
                    String query = exchange.getRequestURI().getRawQuery();
                    for (String pair : query == null ? new String[0] : query.split("&")) {
                        String[] kv = pair.split("=", 2);
                        if (!body.has(kv[0])) {    // a GET's query parameters (common/memInfo.do?gId=)
                            body.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                        }
                    }
                    JsonElement data = op.run(new Call(this, path, head, body));
                    reply = path.endsWith(".rm") ? Legacy.reply(data) : reply("0", "操作成功", data);
                }
            } catch (ApiError e) {
                reply = path.endsWith(".rm") ? Legacy.refusal(e) : reply(e.code, e.getMessage(), JsonNull.INSTANCE);
            } catch (Exception e) {
                e.printStackTrace();
                reply = reply(ApiError.SERVER_ERROR, "服务异常：" + e, JsonNull.INSTANCE);
            }
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Key step 2: text is base64 of RSA blocks (each as long as the key) holding
     * {"head": {...}, "body": {"key": base64 AES key}}. The key is kept for the session_id header
     * (or head.sessionId). The client's provider_Name names its own JCA provider; the JDK's serves.
     */
    private void setPrivateKey(String session, String transformation, String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(transformation != null && transformation.startsWith("RSA")
                ? transformation : RSA_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        byte[] data = Base64.getMimeDecoder().decode(text);
        int blockSize = (((RSAPrivateKey) keyPair.getPrivate()).getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            byte[] block = cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset));
            plain.write(block, 0, block.length);
        }
        JsonObject request = new JsonParser().parse(new String(plain.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (session == null || session.isEmpty()) {
            session = Call.str(request.getAsJsonObject("head"), "sessionId");
        }
        byte[] key = Base64.getMimeDecoder().decode(Call.str(request.getAsJsonObject("body"), "key"));
        sessionKeys.put(session, new SecretKeySpec(key, "AES"));
    }

    /**
     * A request body as JSON: plain JSON as it is, else base64 AES/ECB/PKCS5Padding with the
     * session's key. Form posts (the legacy .rm calls) are never encrypted: url-encoded fields
     * become the body, a multipart form gives an empty one.
     */
    private JsonObject open(String session, String contentType, String text) throws ApiError, IOException {
        if (contentType != null && contentType.startsWith("multipart/")) {
            return new JsonObject();
        }
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            JsonObject body = new JsonObject();
            for (String field : text.split("&")) {
                String[] pair = field.split("=", 2);
                if (!pair[0].isEmpty()) {
                    body.addProperty(URLDecoder.decode(pair[0], "UTF-8"),
                            pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
                }
            }
            JsonObject request = new JsonObject();
            request.add("body", body);
            return request;
        }
        if (text.isEmpty()) {
            return new JsonObject();
        }
        if (!text.startsWith("{")) {
            SecretKey key = session == null ? null : sessionKeys.get(session);
            if (key == null) {
                throw new ApiError(ApiError.NO_KEY, "公钥不存在");
            }
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, key);
                // another key's body can pass the padding check (1 in 256): it is as unreadable
                return new JsonParser().parse(new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)),
                        StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (GeneralSecurityException | RuntimeException e) {
                throw new ApiError(ApiError.BAD_KEY, "公钥有误");
            }
        }
        return new JsonParser().parse(text).getAsJsonObject();
    }

    private static JsonObject reply(String code, String message, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        reply.add("data", data);
        return reply;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
