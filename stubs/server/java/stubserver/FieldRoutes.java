package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Field survey endpoints of the server stand-in: the signed-in user's projects, each project's sync
 * data (templates, samples, quadrats), joining a project, adding a sample, statistics computed from
 * the quadrat records held here, and the reverse geocoder (nearest place of the seed's table).
 * State is seeded from seed/field.json and kept per server; other areas reach it with of(server).
 * The statistics also count the samples and quadrats the device uploaded (OfflineRoutes).
 */
public class FieldRoutes {

    final JsonObject users;
    final List<JsonObject> projects = new ArrayList<>();
    final JsonObject templates;
    final List<JsonObject> samples = new ArrayList<>();
    final List<JsonObject> quadrats = new ArrayList<>();
    final JsonArray places;
    private final StubServer server;
    private int nextSampleId = 10000;

    private FieldRoutes(StubServer server, JsonObject seed) {
        this.server = server;
        users = seed.getAsJsonObject("users");
        for (JsonElement e : seed.getAsJsonArray("projects")) projects.add(e.getAsJsonObject());
        templates = seed.getAsJsonObject("templates");
        for (JsonElement e : seed.getAsJsonArray("samples")) samples.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("quadrats")) quadrats.add(e.getAsJsonObject());
        places = seed.getAsJsonArray("places");
    }

    public static FieldRoutes of(StubServer s) {
        return s.area(FieldRoutes.class);
    }

    static void register(StubServer s) {
        FieldRoutes f = new FieldRoutes(s, StubServer.seed("field").getAsJsonObject());
        s.keep(f);
        s.route("GET", "projects", r -> f.projectsOf(r.userId()));
        s.route("GET", "projects/{id}/synchronous", r -> f.synchronous(r.userId(), r.intParam("id", 0)));
        s.route("POST", "projects/{id}/users", r -> {
            r.userId();
            return f.join(r.intParam("id", 0), r.intParam("userId", 0));
        });
        s.route("POST", "projects/{id}/samples", r -> f.addSample(r.userId(), r.intParam("id", 0), r.json(JsonObject.class)));
        s.route("GET", "projects/{id}/statistics", r -> {
            r.userId();
            return f.statistics(r.intParam("id", 0));
        });
        s.route("GET", "projects/{id}/statistics/charts", r -> {
            r.userId();
            return f.charts(r.intParam("id", 0));
        });
        s.route("GET", "geocoder", r -> f.geocode(r.param("postStr")));
    }

    public synchronized JsonObject project(int id) {
        for (JsonObject p : projects) if (p.get("id").getAsInt() == id) return p;
        return null;
    }

    private static boolean member(JsonObject project, int userId) {
        for (JsonElement u : project.getAsJsonArray("users")) if (u.getAsInt() == userId) return true;
        return false;
    }

    private String userName(int id) {
        return users.has(id + "") ? users.get(id + "").getAsString() : "用户" + id;
    }

    synchronized Object projectsOf(int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : projects) {
            if (member(p, userId)) {
                JsonObject o = p.deepCopy();
                o.remove("users");
                o.addProperty("manager", userName(p.get("manager").getAsInt()));
                list.add(o);
            }
        }
        return StubServer.ok(list);
    }

    synchronized Object synchronous(int userId, int projectId) {
        JsonObject p = project(projectId);
        if (p == null) return StubServer.fail("PROJECT_1004", "项目不存在");
        if (!member(p, userId)) return StubServer.fail("PROJECT_1003", "您不是该项目成员");
        JsonObject o = new JsonObject();
        JsonArray names = new JsonArray();
        for (JsonElement u : p.getAsJsonArray("users")) names.add(userName(u.getAsInt()));
        o.add("shareUsers", names);
        o.addProperty("manager", userName(p.get("manager").getAsInt()));
        o.add("sampleModelId", p.get("sampleModelId"));
        o.add("quadratModelId", p.get("quadratModelId"));
        o.addProperty("sampleModelJson", templates.get(p.get("sampleModelId").getAsString()).toString());
        o.addProperty("quadratModelJson", templates.get(p.get("quadratModelId").getAsString()).toString());
        JsonArray list = new JsonArray();
        for (JsonObject sample : samplesOf(projectId)) {
            JsonObject so = sample.deepCopy();
            JsonArray qs = new JsonArray();
            for (JsonObject q : quadratsOf(sample.get("id").getAsInt())) {
                JsonObject qo = new JsonObject();
                qo.add("id", q.get("id"));
                qo.add("name", q.get("name"));
                qs.add(qo);
            }
            so.add("quadratInfoList", qs);
            list.add(so);
        }
        o.add("sampleInfoList", list);
        return StubServer.ok(o);
    }

    public synchronized List<JsonObject> samplesOf(int projectId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : samples) if (s.get("projectId").getAsInt() == projectId) list.add(s);
        return list;
    }

    public synchronized List<JsonObject> quadratsOf(int sampleId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : quadrats) if (q.get("sampleId").getAsInt() == sampleId) list.add(q);
        return list;
    }

    synchronized Object join(int projectId, int userId) {
        JsonObject p = project(projectId);
        if (p == null) return StubServer.fail("PROJECT_1004", "项目不存在");
        if (!member(p, userId)) p.getAsJsonArray("users").add(userId);
        return StubServer.ok("加入成功");
    }

    synchronized Object addSample(int userId, int projectId, JsonObject body) {
        JsonObject p = project(projectId);
        if (p == null) return StubServer.fail("PROJECT_1004", "项目不存在");
        if (!member(p, userId)) return StubServer.fail("PROJECT_1003", "您不是该项目成员");
        String name = body.has("targetName") && !body.get("targetName").isJsonNull() ? body.get("targetName").getAsString() : "";
        if (name.isEmpty()) return StubServer.fail("SAMPLE_1001", "样地名称不能为空");
        JsonObject s = new JsonObject();
        s.addProperty("id", nextSampleId++);
        s.addProperty("projectId", projectId);
        s.addProperty("name", name);
        for (String key : new String[]{"longitude", "latitude", "province", "city", "district", "sampleModelId", "quadratModelId"}) {
            if (body.has(key)) s.add(key, body.get(key));
        }
        s.addProperty("observeDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        s.addProperty("status", 0);
        samples.add(s);
        Map<String, Object> data = new HashMap<>();
        data.put("id", s.get("id").getAsInt());
        data.put("name", name);
        return StubServer.ok(data);
    }

    /** The project's samples: those held here and those uploaded from the device. */
    private List<JsonObject> projectSamples(int projectId) {
        List<JsonObject> list = samplesOf(projectId);
        OfflineRoutes uploads = OfflineRoutes.of(server);
        if (uploads != null) {
            for (JsonObject s : uploads.samples.values()) {
                boolean held = false;
                for (JsonObject own : list) held |= own.get("id").getAsInt() == s.get("id").getAsInt();
                if (s.get("projectId").getAsInt() == projectId && !held) list.add(s);
            }
        }
        return list;
    }

    /**
     * Each quadrat of the sample as its plant records {plantName, height, freshWeight, coverage}:
     * those held here, and the uploaded ones' species rows (type 5; height = mean of its heights).
     */
    private List<List<JsonObject>> quadratRecords(int sampleId) {
        List<List<JsonObject>> list = new ArrayList<>();
        for (JsonObject q : quadratsOf(sampleId)) {
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement f : q.getAsJsonArray("frequency")) records.add(f.getAsJsonObject());
            list.add(records);
        }
        OfflineRoutes uploads = OfflineRoutes.of(server);
        for (JsonObject item : uploads == null ? new ArrayList<JsonObject>() : uploads.quadratsOfSample(sampleId)) {
            List<JsonObject> records = new ArrayList<>();
            JsonArray multi = item.has("multiData") && item.get("multiData").isJsonArray() ? item.getAsJsonArray("multiData") : new JsonArray();
            for (JsonElement e : multi) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("type").getAsInt() != 5 || !m.has("plantName") || m.get("plantName").isJsonNull()) continue;
                double sum = 0;
                int n = 0;
                String heights = m.has("heights") && !m.get("heights").isJsonNull() ? m.get("heights").getAsString() : "";
                for (String h : heights.split("[^0-9.]+")) {
                    if (!h.isEmpty()) {
                        sum += Double.parseDouble(h);
                        n++;
                    }
                }
                JsonObject r = new JsonObject();
                r.add("plantName", m.get("plantName"));
                r.addProperty("height", n == 0 ? 0 : sum / n);
                r.addProperty("freshWeight", m.has("fresh_weight") ? m.get("fresh_weight").getAsDouble() : 0);
                r.addProperty("coverage", m.has("coverage") ? m.get("coverage").getAsDouble() : 0);
                records.add(r);
            }
            list.add(records);
        }
        return list;
    }

    /** Per plant: in how many quadrats of the project it was recorded; most frequent first. */
    synchronized Object statistics(int projectId) {
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (JsonObject s : projectSamples(projectId)) {
            for (List<JsonObject> records : quadratRecords(s.get("id").getAsInt())) {
                for (JsonObject f : records) {
                    totals.merge(f.get("plantName").getAsString(), 1, Integer::sum);
                }
            }
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(totals.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : entries) {
            JsonObject o = new JsonObject();
            o.addProperty("plantName", e.getKey());
            o.addProperty("total", e.getValue());
            list.add(o);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("projectId", projectId);
        data.put("frequency", list.toString());
        return StubServer.ok(data);
    }

    /**
     * Per sample: mean plant height over its records, and fresh weight and coverage summed per
     * quadrat, then averaged over the sample's quadrats (0 for a sample without quadrats).
     */
    synchronized Object charts(int projectId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject s : projectSamples(projectId)) {
            List<List<JsonObject>> qs = quadratRecords(s.get("id").getAsInt());
            double height = 0, fresh = 0, coverage = 0;
            int records = 0;
            for (List<JsonObject> q : qs) {
                for (JsonObject f : q) {
                    height += f.get("height").getAsDouble();
                    fresh += f.get("freshWeight").getAsDouble();
                    coverage += f.get("coverage").getAsDouble();
                    records++;
                }
            }
            Map<String, Object> o = new HashMap<>();
            o.put("sampleId", s.get("id").getAsInt());
            o.put("sampleName", s.get("name").getAsString());
            o.put("height", records == 0 ? 0 : height / records);
            o.put("freshWeight", qs.isEmpty() ? 0 : fresh / qs.size());
            o.put("coverage", qs.isEmpty() ? 0 : coverage / qs.size());
            list.add(o);
        }
        return StubServer.ok(list);
    }

    /** The place of the table nearest to postStr's lon/lat, in the geocoder's own JSON. */
    Object geocode(String postStr) {
        Map<String, Object> answer = new HashMap<>();
        double lon, lat;
        try {
            JsonObject post = JsonParser.parseString(postStr).getAsJsonObject();
            lon = post.get("lon").getAsDouble();
            lat = post.get("lat").getAsDouble();
        } catch (RuntimeException e) {
            answer.put("status", "1");
            answer.put("msg", "参数错误");
            return answer;
        }
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            double dLon = (place.get("lon").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
            double dLat = place.get("lat").getAsDouble() - lat;
            double distance = dLon * dLon + dLat * dLat;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        JsonObject component = new JsonObject();
        component.add("province", best.get("province"));
        component.add("city", best.get("city"));
        component.add("county", best.get("county"));
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address", best.get("province").getAsString() + best.get("city").getAsString() + best.get("county").getAsString());
        result.add("addressComponent", component);
        answer.put("status", "0");
        answer.put("msg", "ok");
        answer.put("result", result);
        return answer;
    }
}
