package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * The encyclopedia endpoints of WikipediaService (standard names, articles, grassland types) over the
 * plants, articles and grassland types of seed/wiki.json, plus the plain placeholder pictures their
 * URLs point to. Every plant-detail read counts as a view, and the "hot" list is ordered by views.
 */
public class WikiRoutes {

    private final StubServer server;
    private final List<JsonObject> plants = new ArrayList<>();
    private final List<JsonObject> articles = new ArrayList<>();
    private final List<JsonObject> grasslands = new ArrayList<>();

    private WikiRoutes(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.seed("wiki").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("plants")) plants.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("articles")) articles.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("grasslands")) grasslands.add(e.getAsJsonObject());
    }

    static void register(StubServer s) {
        WikiRoutes w = new WikiRoutes(s);
        // standard names (plants)
        s.route("GET", "standard-names/hot", r -> {
            List<JsonObject> hot = new ArrayList<>(w.plants);
            hot.sort(Comparator.comparingInt((JsonObject p) -> -p.get("views").getAsInt()).thenComparingInt(p -> p.get("id").getAsInt()));
            return StubServer.ok(w.page(r, hot, w::plantItem));
        });
        s.route("GET", "standard-names/keyword", r -> {
            String key = r.param("name");
            List<String> names = new ArrayList<>();
            for (JsonObject p : w.plants) {
                if (contains(str(p, "labelName"), key) || contains(str(p, "aliasCn"), key)) names.add(str(p, "labelName"));
            }
            return StubServer.ok(names);
        });
        s.route("GET", "standard-names/detail", r -> StubServer.ok(w.plantDetail(w.find(w.plants, "labelName", r.param("labelName")))));
        s.route("GET", "standard-names/app/{id}", r -> StubServer.ok(w.plantDetail(w.find(w.plants, "id", r.param("id")))));
        s.route("GET", "standard-names", r -> {
            String nameStd = r.param("nameStd");
            String genusCn = r.param("genusCn");
            List<JsonObject> found = filter(w.plants, p -> (nameStd == null || contains(str(p, "labelName"), nameStd))
                    && (genusCn == null || genusCn.equals(str(p, "genusCn"))));
            return StubServer.ok(w.page(r, found, w::plantItem));
        });
        // articles
        s.route("GET", "articles/keyword", r -> {
            List<String> titles = new ArrayList<>();
            for (JsonObject a : w.articles) {
                if (contains(str(a, "title"), r.param("name"))) titles.add(str(a, "title"));
            }
            return StubServer.ok(titles);
        });
        s.route("GET", "articles/{id}", r -> {
            JsonObject a = w.find(w.articles, "id", r.param("id"));
            if (a == null) return StubServer.fail("NOT_FOUND", "文章不存在");
            Map<String, Object> detail = w.articleItem(a);
            detail.put("info", str(a, "info"));
            detail.put("nameModelList", nameModels(a));
            return StubServer.ok(detail);
        });
        s.route("GET", "articles", r -> {
            String title = r.param("title");
            if (title != null) {
                // the title query answers a plain list, not a page
                List<Object> list = new ArrayList<>();
                for (JsonObject a : w.articles) if (contains(str(a, "title"), title)) list.add(w.articleItem(a));
                return StubServer.ok(list);
            }
            String status = r.param("status");
            List<JsonObject> found = filter(w.articles, a -> status == null || status.equals(a.get("status").getAsString()));
            return StubServer.ok(w.page(r, found, w::articleItem));
        });
        // grassland types
        s.route("GET", "grassland-types/keyword", r -> {
            List<String> names = new ArrayList<>();
            for (JsonObject g : w.grasslands) if (contains(str(g, "name"), r.param("name"))) names.add(str(g, "name"));
            return StubServer.ok(names);
        });
        s.route("GET", "grassland-types/detail", r -> {
            JsonObject g = r.param("id") != null ? w.find(w.grasslands, "id", r.param("id")) : w.find(w.grasslands, "name", r.param("name"));
            if (g == null) return StubServer.fail("NOT_FOUND", "草地类型不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", g.get("id").getAsInt());
            m.put("name", str(g, "name"));
            m.put("nameLt", str(g, "nameLt"));
            m.put("description", str(g, "description"));
            m.put("area", str(g, "area"));
            m.put("nameModelList", nameModels(g));
            return StubServer.ok(m);
        });
        s.route("GET", "grassland-types", r -> {
            String name = r.param("name");
            List<Object> list = new ArrayList<>();
            for (JsonObject g : w.grasslands) {
                if (name != null && !contains(str(g, "name"), name)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", g.get("id").getAsInt());
                m.put("name", str(g, "name"));
                JsonObject info = new JsonObject();
                info.addProperty("bxtz", str(g, "bxtz"));
                m.put("info", info.toString());
                m.put("pictureList", w.pictures(g));
                list.add(m);
            }
            return StubServer.ok(list);
        });
        // placeholder pictures: images/<key>-small.png or -medium.png, one solid colour per key
        s.route("GET", "images/{name}", r -> {
            String name = r.param("name");
            int side = name.contains("-small") ? 48 : 160;
            BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.replaceAll("-.*", "").hashCode() & 0xff) / 255f, 0.6f, 0.8f);
            for (int x = 0; x < side; x++) for (int y = 0; y < side; y++) image.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new StubServer.Reply(200, "image/png", out.toByteArray());
        });
    }

    private Map<String, Object> plantItem(JsonObject p) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : new String[]{"labelName", "aliasCn", "nameLt", "pinyin", "familyCn", "genusCn"}) m.put(key, str(p, key));
        m.put("id", p.get("id").getAsInt());
        m.put("pictureList", pictures(p));
        return m;
    }

    /** The detail of a plant; an unknown plant gives a detail without standard name. */
    private synchronized Map<String, Object> plantDetail(JsonObject p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("standardName", p == null ? null : plantItem(p));
        m.put("pictureList", p == null ? new ArrayList<>() : pictures(p));
        if (p == null) return m;
        p.addProperty("views", p.get("views").getAsInt() + 1);
        Map<String, Object> baike = new HashMap<>();
        baike.put("description", str(p, "description"));
        baike.put("info", p.get("info").isJsonNull() ? null : p.get("info").toString());
        m.put("plantBaike", baike);
        List<Object> related = new ArrayList<>();
        for (JsonObject a : articles) {
            if (a.get("plants").isJsonArray() && a.getAsJsonArray("plants").toString().contains("\"" + str(p, "labelName") + "\"")) {
                Map<String, Object> item = new HashMap<>();
                item.put("id", a.get("id").getAsInt());
                item.put("name", str(a, "title"));
                item.put("userName", str(a, "userName"));
                related.add(item);
            }
        }
        m.put("articleList", related);
        return m;
    }

    private Map<String, Object> articleItem(JsonObject a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.get("id").getAsInt());
        m.put("title", str(a, "title"));
        m.put("userName", str(a, "userName"));
        m.put("status", a.get("status").getAsInt());
        return m;
    }

    private static List<Object> nameModels(JsonObject o) {
        if (!o.get("plants").isJsonArray()) return null;
        List<Object> list = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("plants")) {
            Map<String, Object> m = new HashMap<>();
            m.put("nameCn", e.getAsString());
            list.add(m);
        }
        return list;
    }

    private List<Object> pictures(JsonObject o) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("pictures")) {
            Map<String, Object> m = new HashMap<>();
            m.put("pictureSmall", server.url() + "images/" + e.getAsString() + "-small.png");
            m.put("pictureMedium", server.url() + "images/" + e.getAsString() + "-medium.png");
            list.add(m);
        }
        return list;
    }

    /** Spring-style page: page from 0 (default 0), size (default 20). */
    private Map<String, Object> page(StubServer.Request r, List<JsonObject> all, java.util.function.Function<JsonObject, Object> item) {
        int page = r.intParam("page", 0);
        int size = r.intParam("size", 20);
        List<Object> content = new ArrayList<>();
        for (int i = page * size; i < Math.min(all.size(), page * size + size); i++) content.add(item.apply(all.get(i)));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content", content);
        m.put("number", page);
        m.put("size", size);
        m.put("totalElements", all.size());
        m.put("totalPages", (all.size() + size - 1) / size);
        return m;
    }

    private JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (value != null && value.equals(str(o, key))) return o;
        return null;
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (keep.test(o)) out.add(o);
        return out;
    }

    private static boolean contains(String text, String key) {
        return text != null && key != null && text.contains(key);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
