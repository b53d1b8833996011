// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The object store (Aliyun OSS) the app uploads files to, stood in for on the backend's own port:
 * the STS token routes point the app's OSS client here. A PUT of /bucket/key keeps the file in the
 * collection ossFiles and, as OSS does, calls the upload's callback (the x-oss-callback header:
 * callbackUrl and callbackBody with ${mimeType} and ${size} filled in); the callback's reply is the
 * PUT's reply body. A GET of an uploaded object's address answers its bytes, with the type it was
 * uploaded as.
 */
final class ObjectStore {
    static final String CALLBACK = "upload/ossCallback.do";

    private ObjectStore() {
    }

    /**
     * upload/getOrderSTSToken.do and upload/getWorkerSTSToken.do: a token for this store (also
     * before sign-in: a company's registration uploads its licence).
     */
    static Op token(String bucket) {
        return call -> {
            String base = call.server.url();
            JsonObject data = new JsonObject();
            data.addProperty("accessKeyId", "STS.standin");
            data.addProperty("accessKeySecret", "standin-secret");
            data.addProperty("securityToken", "standin-token-" + call.server.newId());
            data.addProperty("endpoint", base.substring(0, base.length() - 1));
            data.addProperty("bucket", bucket);
            data.addProperty("callbackUrl", base + CALLBACK);
            data.addProperty("preUrl", base + bucket + "/");
            return data;
        };
    }

    /** The callback: records the stored file and names it by a new fileId. */
    static JsonElement callback(Call call) throws ApiError {
        JsonObject params = call.body.has("by_params") && call.body.get("by_params").isJsonObject()
                ? call.body.getAsJsonObject("by_params") : new JsonObject();
        String url = Call.str(params, "file_url");
        JsonObject file = null;
        for (JsonObject record : call.server.data("ossFiles")) {
            if (url.equals(Call.str(record, "file_url")) && !record.has("fileId")) {
                file = record;
            }
        }
        if (file == null) {
            throw new ApiError(ApiError.NOT_FOUND, "文件不存在");
        }
        file.addProperty("fileId", call.server.newId());
        file.addProperty("mimeType", Call.str(call.body, "mimeType"));
        file.add("by_params", params);
        JsonObject data = new JsonObject();
        data.addProperty("fileId", Call.str(file, "fileId"));
        data.addProperty("smallPicUrl", url);
        return data;
    }

    /** A PUT of an object, then its callback. */
    static void put(BackendStandIn server, HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] bytes = readAll(exchange.getRequestBody());
        String url = server.url() + key;
        JsonObject reply = new JsonObject();
        JsonObject result = new JsonObject();
        reply.add("result", result);
        synchronized (server) {
            JsonObject file = new JsonObject();
            file.addProperty("file_url", url);
            file.addProperty("size", bytes.length);
            server.data("ossFiles").add(file);
            server.objects.put(key, bytes);
            try {
                String header = exchange.getRequestHeaders().getFirst("x-oss-callback");
                if (header == null) {
                    throw new ApiError(ApiError.NOT_FOUND, "缺少回调");
                }
                JsonObject callback = new JsonParser().parse(new String(Base64.getDecoder().decode(header),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                String body = Call.str(callback, "callbackBody")
                        .replace("${mimeType}", new Gson().toJson(type == null ? "" : type))
                        .replace("${size}", String.valueOf(bytes.length));
                String path = URI.create(Call.str(callback, "callbackUrl")).getPath().replaceFirst("^/+", "");
                if (!CALLBACK.equals(path)) {
                    throw new ApiError(ApiError.NOT_FOUND, "回调地址不存在：" + path);
                }
                reply.add("data", callback(new Call(server, path, new JsonObject(),
                        new JsonParser().parse(body).getAsJsonObject())));
                result.addProperty("code", "0");
                result.addProperty("message", "操作成功");
            } catch (ApiError e) {
                result.addProperty("code", e.code);
                result.addProperty("message", e.getMessage());
                reply.add("data", JsonNull.INSTANCE);
            }
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(bytes)) + "\"");
        exchange.getResponseHeaders().set("x-oss-request-id", server.newId());
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** A GET of an uploaded object: its bytes and type; false for any other address. */
    static boolean get(BackendStandIn server, HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] bytes;
        String type = "";
        synchronized (server) {
            bytes = server.objects.get(key);
            if (bytes == null || !"GET".equals(exchange.getRequestMethod())) {
                return false;
            }
            for (JsonObject file : server.data("ossFiles")) {
                if ((server.url() + key).equals(Call.str(file, "file_url"))) {
                    type = Call.str(file, "mimeType");
                }
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type.isEmpty() ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(bytes);
        }
        return true;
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
