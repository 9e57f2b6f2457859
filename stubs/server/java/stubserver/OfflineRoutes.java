package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sample-upload routes of the server stand-in: project files (multipart, stored and served back),
 * offline samples and offline quadrat batches. A sample or quadrat whose name is already taken in
 * its project or sample is reported as an error carrying the stored one's id (mergeId) and last
 * upload time; a resend with that id merges into the stored one.
 */
public class OfflineRoutes {

    /** file id -> {name, bytes} */
    final Map<String, Object[]> files = new ConcurrentHashMap<>();
    /** server sample id -> sample JSON (with projectId, name, date) */
    final Map<Integer, JsonObject> samples = new ConcurrentHashMap<>();
    /** server quadrat id -> uploaded offline item (quadrat, quadrat_base, multiData) plus id, sampleId, date */
    final Map<Integer, JsonObject> quadrats = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(5000);

    static void register(StubServer s) {
        new OfflineRoutes().routes(s);
    }

    private void routes(StubServer s) {
        s.route("POST", "files", r -> {
            List<Map<String, Object>> saved = new ArrayList<>();
            for (Object[] part : fileParts(r.header("Content-Type"), r.body())) {
                String id = "files/" + ids.incrementAndGet();
                files.put(id, part);
                Map<String, Object> file = new HashMap<>();
                file.put("id", id);
                file.put("name", part[0]);
                file.put("size", ((byte[]) part[1]).length);
                file.put("url", s.url() + id);
                saved.add(file);
            }
            return saved.isEmpty() ? StubServer.fail("400", "没有文件") : StubServer.ok(saved);
        });
        s.route("GET", "files/{id}", r -> {
            Object[] file = files.get("files/" + r.param("id"));
            return file == null ? new StubServer.Reply(404, "text/plain", new byte[0])
                    : new StubServer.Reply(200, "image/jpeg", (byte[]) file[1]);
        });
        s.route("POST", "offline/projects/{projectId}/samples", r -> {
            int projectId = r.intParam("projectId", 0);
            JsonObject sample = r.json(JsonObject.class);
            String name = string(sample, "name");
            int mergeId = sample.has("id") ? sample.get("id").getAsInt() : 0;
            Map<String, Object> result = new HashMap<>();
            List<Map<String, Object>> errors = new ArrayList<>();
            List<Map<String, Object>> models = new ArrayList<>();
            synchronized (samples) {
                JsonObject stored = samples.get(mergeId);
                if (stored == null) {
                    for (JsonObject other : samples.values()) {
                        if (other.get("projectId").getAsInt() == projectId && name != null && name.equals(string(other, "name"))) {
                            errors.add(error(name, 0, "样地名称重复", other));
                        }
                    }
                }
                if (errors.isEmpty()) {
                    int id = stored != null ? mergeId : ids.incrementAndGet();
                    JsonObject merged = stored != null ? stored : new JsonObject();
                    for (Map.Entry<String, JsonElement> e : sample.entrySet()) {
                        if (!e.getValue().isJsonNull()) {
                            merged.add(e.getKey(), e.getValue());
                        }
                    }
                    merged.addProperty("id", id);
                    merged.addProperty("projectId", projectId);
                    merged.addProperty("date", now());
                    samples.put(id, merged);
                    models.add(model(id, name));
                }
            }
            result.put("errors", errors);
            result.put("models", models);
            return StubServer.ok(result);
        });
        s.route("POST", "offline/quadrats", r -> {
            JsonArray batch = JsonParser.parseString(new String(r.body(), StandardCharsets.UTF_8)).getAsJsonArray();
            Map<String, Object> result = new HashMap<>();
            List<Map<String, Object>> errors = new ArrayList<>();
            List<Map<String, Object>> models = new ArrayList<>();
            synchronized (quadrats) {
                for (JsonElement element : batch) {
                    JsonObject item = element.getAsJsonObject();
                    JsonObject quadrat = item.getAsJsonObject("quadrat");
                    String name = string(quadrat, "name");
                    int sampleId = quadrat.get("sampleId").getAsInt();
                    int mergeId = item.has("mergeId") ? item.get("mergeId").getAsInt() : 0;
                    JsonObject taken = null;
                    if (!quadrats.containsKey(mergeId)) {
                        for (JsonObject other : quadrats.values()) {
                            if (other.get("sampleId").getAsInt() == sampleId && name != null && name.equals(string(other.getAsJsonObject("quadrat"), "name"))) {
                                taken = other;
                            }
                        }
                    }
                    if (taken != null) {
                        errors.add(error(name, sampleId, "样方名称重复", taken));
                        continue;
                    }
                    int id = quadrats.containsKey(mergeId) ? mergeId : ids.incrementAndGet();
                    item.addProperty("id", id);
                    item.addProperty("sampleId", sampleId);
                    item.addProperty("date", now());
                    quadrats.put(id, item);
                    models.add(model(id, name));
                }
            }
            result.put("errors", errors);
            result.put("models", models);
            return StubServer.ok(result);
        });
    }

    /** The quadrats uploaded for a server sample id, oldest first. */
    List<JsonObject> quadratsOfSample(int sampleId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : quadrats.values()) {
            if (item.get("sampleId").getAsInt() == sampleId) {
                list.add(item);
            }
        }
        list.sort((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt());
        return list;
    }

    private static Map<String, Object> error(String name, int sampleId, String message, JsonObject stored) {
        Map<String, Object> error = new HashMap<>();
        error.put("inputName", name);
        error.put("sampleId", sampleId);
        error.put("message", message);
        error.put("mergeId", stored.get("id").getAsInt());
        error.put("date", string(stored, "date"));
        return error;
    }

    private static Map<String, Object> model(int id, String name) {
        Map<String, Object> model = new HashMap<>();
        model.put("id", id);
        model.put("name", name);
        return model;
    }

    private static String string(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? null : object.get(key).getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    /** The parts of a multipart body that carry a file name: {file name, bytes}. */
    static List<Object[]> fileParts(String contentType, byte[] body) {
        List<Object[]> parts = new ArrayList<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return parts;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + boundary, headEnd + 4);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(text.substring(start, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            int f = head.indexOf("filename=\"");
            if (f >= 0) {
                String name = head.substring(f + 10, head.indexOf('"', f + 10));
                byte[] bytes = new byte[next - headEnd - 4];
                System.arraycopy(body, headEnd + 4, bytes, 0, bytes.length);
                parts.add(new Object[]{name, bytes});
            }
            start = next + 2;
        }
        return parts;
    }
}
