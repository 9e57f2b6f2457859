/*
 * Keeps uploaded project files, offline samples and offline quadrats in maps on one OfflineRoutes
 * instance, which register hands to the server with keep and which of fetches back through area. A
 * sample or quadrat upload that names no stored id is checked for a name already taken in the same
 * project or sample, inside a lock on its map. Such a clash is answered as an error carrying the
 * stored item's id and date. Otherwise the upload is stored under the named id, or under a fresh
 * id from one counter shared by files, samples and quadrats that starts at 5000. Quadrat reads
 * rebuild the detail shape from the stored item and add coverage picture URLs from IdentifyRoutes.
 */
package stubserver;

import com.google.gson.Gson;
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
        OfflineRoutes routes = new OfflineRoutes();
        s.keep(routes);
        routes.routes(s);
    }

    /** This server's uploads (the field statistics count the uploaded samples and quadrats). */
    static OfflineRoutes of(StubServer s) {
        return s.area(OfflineRoutes.class);
    }

    private void routes(StubServer s) {
        s.route("POST", "files", r -> {
            List<Map<String, Object>> saved = new ArrayList<>();
            for (Object[] part : fileParts(r.header("Content-Type"), r.body())) {
                String id = "project-files/" + ids.incrementAndGet();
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
        s.route("GET", "project-files/{id}", r -> {
            Object[] file = files.get("project-files/" + r.param("id"));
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
        s.route("GET", "samples/{id}/quadrats", r -> {
            List<Map<String, Object>> content = new ArrayList<>();
            for (JsonObject item : quadratsOfSample(r.intParam("id", 0))) {
                Map<String, Object> row = model(item.get("id").getAsInt(), string(item.getAsJsonObject("quadrat"), "name"));
                row.put("createTime", string(item, "date"));
                content.add(row);
            }
            Map<String, Object> page = new HashMap<>();
            page.put("content", content);
            page.put("totalElements", content.size());
            return StubServer.ok(page);
        });
        s.route("GET", "quadrats/{id}", r -> {
            JsonObject item = quadrats.get(r.intParam("id", 0));
            return item == null ? StubServer.fail("404", "样方不存在") : StubServer.ok(netQuadrat(s, item));
        });
    }

    /** An uploaded offline item as the quadrat detail the app reads back (NetQuadrat). */
    private static JsonObject netQuadrat(StubServer s, JsonObject item) {
        JsonObject quadrat = item.getAsJsonObject("quadrat");
        JsonObject base = item.has("quadrat_base") && item.get("quadrat_base").isJsonObject() ? item.getAsJsonObject("quadrat_base") : new JsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("id", item.get("id").getAsInt());
        out.addProperty("name", string(quadrat, "name"));
        out.addProperty("note", string(quadrat, "note"));
        out.addProperty("jsonOption", string(quadrat, "jsonOption"));
        String[][] keys = {{"elevation", "elevation"}, {"latitude", "latitude"}, {"longitude", "longitude"},
                {"solar_altitude", "solarAltitude"}, {"solar_azimuth", "solarAzimuth"}, {"cloud_cover", "cloudCover"},
                {"visual_coverage", "visualCoverage"}, {"yello_grass", "yellowGrass"}, {"fresh_weight", "freshWeight"},
                {"dry_weight", "dryWeight"}, {"create_time", "createTime"}, {"province", "province"}, {"city", "city"},
                {"district", "district"}, {"graze", "graze"}, {"size", "size"}, {"coverage", "coverage"},
                {"plant_number", "plantNumber"}};
        for (String[] key : keys) {
            if (base.has(key[0])) {
                out.add(key[1], base.get(key[0]));
            }
        }
        // The uploaded coverage record names its photo and mask by id; the platform answers with their
        // URLs (NetCoverage), as the coverage recognition stored them.
        String coverage = string(out, "coverage");
        if (coverage != null && !coverage.isEmpty()) {
            JsonObject record = JsonParser.parseString(coverage).getAsJsonObject();
            Map<String, Object> pictures = s.area(IdentifyRoutes.class).coveragePictures(string(record, "fileId"), string(record, "visualizeId"));
            for (Map.Entry<String, Object> picture : pictures.entrySet()) {
                record.add(picture.getKey(), new Gson().toJsonTree(picture.getValue()));
            }
            out.addProperty("coverage", record.toString());
        }
        if (!out.has("createTime") || out.get("createTime").isJsonNull()) {
            out.addProperty("createTime", string(item, "date"));
        }
        JsonArray images = new JsonArray();
        String imageIds = string(quadrat, "imageIds");
        if (imageIds != null && !imageIds.isEmpty()) {
            for (String id : imageIds.split(",")) {
                JsonObject picture = new JsonObject();
                picture.addProperty("pictureSmall", s.url() + id);
                picture.addProperty("picture", s.url() + id);
                JsonObject image = new JsonObject();
                image.add("pictureModel", picture);
                images.add(image);
            }
        }
        out.add("imageUrls", images);
        // Individual records by type (1 height, 2 leaf area, 3 chlorophyll) as "[a,b]" text; type 5 rows are species.
        Map<Integer, List<String>> values = new HashMap<>();
        JsonArray species = new JsonArray();
        JsonArray multi = item.has("multiData") && item.get("multiData").isJsonArray() ? item.getAsJsonArray("multiData") : new JsonArray();
        for (JsonElement e : multi) {
            JsonObject record = e.getAsJsonObject();
            int type = record.get("type").getAsInt();
            if (type == 5) {
                JsonObject model = new JsonObject();
                model.addProperty("plantName", string(record, "plantName"));
                model.addProperty("heights", string(record, "heights"));
                model.addProperty("dryWeight", record.has("dry_weight") ? record.get("dry_weight").getAsDouble() : 0);
                model.addProperty("freshWeight", record.has("fresh_weight") ? record.get("fresh_weight").getAsDouble() : 0);
                model.addProperty("coverage", record.has("coverage") ? record.get("coverage").getAsDouble() : 0);
                String value = string(record, "value");
                model.addProperty("correctionValue", value == null ? 0 : Double.parseDouble(value));
                species.add(model);
            } else {
                values.computeIfAbsent(type, t -> new ArrayList<>()).add(string(record, "value"));
            }
        }
        out.add("frequencyModels", species);
        out.addProperty("classifyNumber", species.size());
        String[] json = {null, "heightJson", "laiJson", "chlorophyllJson"};
        for (int type = 1; type <= 3; type++) {
            if (values.containsKey(type)) {
                out.addProperty(json[type], "[" + String.join(",", values.get(type)) + "]");
            }
        }
        return out;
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
