package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * The identify endpoints of IdentifyService, computed from the uploaded picture: coverage is the share
 * of green pixels (excess green 2g-r-b above 20, green the largest channel); plant species and grassland
 * types (the plants and grassland types of seed/wiki.json) and flowers (seed/identify.json) are ranked by
 * how close the picture's pixels lie to each entry's colour (seed/identify.json), with percentage scores
 * that add up to 100 over all entries. A grassland type's region there makes it the survey record
 * (grassTypeModel) for pictures taken inside it. Coverage
 * records (with their visualisation picture) and biomass records are kept in memory; biomass is
 * coefficient(area) x coverage% / 100 x height.
 */
public class IdentifyRoutes {

    private static final double SIGMA = 60;

    private final StubServer server;
    private final List<JsonObject> plants = new ArrayList<>();
    private final List<JsonObject> flowers = new ArrayList<>();
    private final List<JsonObject> grasslands = new ArrayList<>();
    private final double[] coefficients;
    private final AtomicLong ids = new AtomicLong();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, Object>> coverages = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, Object>> biomasses = new ConcurrentHashMap<>();

    private IdentifyRoutes(StubServer server) {
        this.server = server;
        JsonObject wiki = StubServer.seed("wiki").getAsJsonObject();
        JsonObject seed = StubServer.seed("identify").getAsJsonObject();
        JsonObject colors = seed.getAsJsonObject("plantColors");
        for (JsonElement e : wiki.getAsJsonArray("plants")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("color", colors.has(str(p, "labelName")) ? colors.get(str(p, "labelName")).getAsString() : colorOf(str(p, "labelName")));
            plants.add(p);
        }
        JsonObject types = seed.getAsJsonObject("grasslands");
        for (JsonElement e : wiki.getAsJsonArray("grasslands")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            JsonObject extra = types.has(str(g, "name")) ? types.getAsJsonObject(str(g, "name")) : new JsonObject();
            g.addProperty("color", extra.has("color") ? extra.get("color").getAsString() : colorOf(str(g, "name")));
            if (extra.has("region")) g.add("region", extra.get("region"));
            grasslands.add(g);
        }
        for (JsonElement e : seed.getAsJsonArray("flowers")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            for (JsonObject p : plants) {
                if (str(p, "labelName").equals(str(f, "name"))) {
                    f.addProperty("latin", str(p, "nameLt"));
                    f.addProperty("pinyin", str(p, "pinyin"));
                    f.addProperty("family", str(p, "familyCn"));
                    f.addProperty("genus", str(p, "genusCn"));
                }
            }
            flowers.add(f);
        }
        JsonArray c = seed.getAsJsonArray("biomassCoefficients");
        coefficients = new double[c.size()];
        for (int i = 0; i < c.size(); i++) coefficients[i] = c.get(i).getAsDouble();
    }

    /** A colour for a seed entry that identify.json gives none, taken from its name. */
    private static String colorOf(String name) {
        return String.format("#%06X", name.hashCode() & 0xffffff);
    }

    static void register(StubServer s) {
        IdentifyRoutes w = new IdentifyRoutes(s);
        s.keep(w);
        s.route("POST", "identify/grass-species", r -> {
            int[] pixels = w.pixels(str(r.json(JsonObject.class), "image"));
            if (pixels == null) return StubServer.fail("IMAGE_INVALID", "图片无法识别");
            List<Object> result = new ArrayList<>();
            for (Object[] ranked : w.rank(w.plants, pixels, 5)) {
                JsonObject p = (JsonObject) ranked[0];
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", str(p, "labelName"));
                m.put("latin", str(p, "nameLt"));
                m.put("pinyin", str(p, "pinyin"));
                m.put("family", str(p, "familyCn"));
                m.put("genus", str(p, "genusCn"));
                m.put("score", ranked[1]);
                m.put("pictureModel", w.picture(p));
                result.add(m);
            }
            return StubServer.ok(result);
        });
        s.route("POST", "identify/grass-type", r -> {
            JsonObject body = r.json(JsonObject.class);
            int[] pixels = w.pixels(str(body, "image"));
            if (pixels == null) return StubServer.fail("IMAGE_INVALID", "图片无法识别");
            double lat = body.has("latitude") ? body.get("latitude").getAsDouble() : 0;
            double lng = body.has("longitude") ? body.get("longitude").getAsDouble() : 0;
            List<Object[]> all = w.rank(w.grasslands, pixels, w.grasslands.size());
            List<Object> candidates = new ArrayList<>();
            Object survey = null;
            for (Object[] ranked : all) {
                JsonObject g = (JsonObject) ranked[0];
                if (candidates.size() < 3) candidates.add(w.grassType(g, ranked[1]));
                JsonArray region = g.getAsJsonArray("region");
                if (survey == null && region != null && lat >= region.get(0).getAsDouble() && lat <= region.get(1).getAsDouble()
                        && lng >= region.get(2).getAsDouble() && lng <= region.get(3).getAsDouble()) {
                    survey = w.grassType(g, ranked[1]);
                }
            }
            Map<String, Object> m = new HashMap<>();
            m.put("appTypeList", candidates);
            m.put("grassTypeModel", survey);
            return StubServer.ok(m);
        });
        s.route("POST", "identify/coverage", r -> {
            String base64 = str(r.json(JsonObject.class), "image");
            BufferedImage image = decode(base64);
            if (image == null) return StubServer.fail("IMAGE_INVALID", "图片无法识别");
            return StubServer.ok(java.util.Collections.singletonList(w.coverage(image, base64)));
        });
        s.route("POST", "identify/flowers", r -> {
            JsonObject body = r.json(JsonObject.class);
            String base64 = str(body, "base64Image");
            String key = r.param("imageKey");
            if (key != null && (base64 == null || base64.length() < 10 || !key.equals(base64.substring(base64.length() - 10, base64.length() - 5)))) {
                return StubServer.fail("IMAGE_KEY", "图片校验失败");
            }
            int[] pixels = w.pixels(base64);
            if (pixels == null) return StubServer.fail("IMAGE_INVALID", "图片无法识别");
            List<Object> list = new ArrayList<>();
            for (Object[] ranked : w.rank(w.flowers, pixels, 3)) {
                JsonObject f = (JsonObject) ranked[0];
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : new String[]{"name", "latin", "pinyin", "family", "genus", "description"}) m.put(k, str(f, k));
                m.put("score", ranked[1]);
                Map<String, Object> pic = new HashMap<>();
                pic.put("picSmall", w.server.url() + "identify/images/" + str(f, "color").substring(1) + ".png");
                m.put("sample_pic_urls", java.util.Collections.singletonList(pic));
                m.put("reference_url", w.server.url() + "identify/flowers/" + f.get("id").getAsInt() + "/page");
                list.add(m);
            }
            Map<String, Object> page = new HashMap<>();
            page.put("id", w.ids.incrementAndGet());
            page.put("currentPage", 1);
            page.put("totalPages", 1);
            page.put("totalItems", list.size());
            page.put("list", list);
            return StubServer.ok(page);
        });
        s.route("GET", "identify/flowers/{id}/page", r -> {
            for (JsonObject f : w.flowers) {
                if (f.get("id").getAsString().equals(r.param("id"))) {
                    String html = "<html><body><h2>" + str(f, "name") + "</h2><p><i>" + str(f, "latin") + "</i></p><p>"
                            + str(f, "family") + " " + str(f, "genus") + "</p><p>" + str(f, "description") + "</p></body></html>";
                    return new StubServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            }
            return new StubServer.Reply(404, "text/plain", new byte[0]);
        });
        s.route("GET", "identify/images/{key}", r -> {
            String key = r.param("key").replace(".png", "");
            byte[] png = w.pictures.get(key);
            if (png == null && key.matches("[0-9A-Fa-f]{6}")) {
                BufferedImage solid = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) solid.setRGB(x, y, Integer.parseInt(key, 16));
                png = png(solid);
            }
            if (png == null) return new StubServer.Reply(404, "text/plain", new byte[0]);
            return new StubServer.Reply(200, (png[0] & 0xff) == 0xFF ? "image/jpeg" : "image/png", png);
        });
        s.route("POST", "biomass", r -> w.biomass(r.json(JsonObject.class), w.ids.incrementAndGet()));
        s.route("PUT", "biomass/{id}", r -> {
            long id = Long.parseLong(r.param("id"));
            if (!w.biomasses.containsKey(id)) return StubServer.fail("NOT_FOUND", "生物量记录不存在");
            return w.biomass(r.json(JsonObject.class), id);
        });
    }

    private Object biomass(JsonObject b, long id) {
        int area = b.has("areaType") ? b.get("areaType").getAsInt() : 0;
        if (area < 1 || area > coefficients.length) return StubServer.fail("AREA_TYPE", "区域错误");
        double coverage = b.has("coverage") ? b.get("coverage").getAsDouble() : 0;
        double height = b.has("height") && !b.get("height").isJsonNull() ? b.get("height").getAsDouble() : 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("biomassId", id);
        m.put("areaType", area);
        m.put("coverage", coverage);
        m.put("height", height);
        m.put("coverageId", b.has("coverageId") ? b.get("coverageId").getAsLong() : 0);
        m.put("value", coefficients[area - 1] * coverage / 100 * height);
        biomasses.put(id, m);
        return StubServer.ok(m);
    }

    private Map<String, Object> coverage(BufferedImage image, String base64) throws IOException {
        int w = image.getWidth(), h = image.getHeight(), green = 0;
        BufferedImage mask = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y) & 0xffffff;
                if (isGreen(rgb)) {
                    green++;
                    mask.setRGB(x, y, rgb);
                }
            }
        }
        long id = ids.incrementAndGet();
        String fileId = UUID.randomUUID().toString();
        String visualizeId = UUID.randomUUID().toString();
        pictures.put(fileId, Base64.getMimeDecoder().decode(base64));
        pictures.put(visualizeId, png(mask));
        pictures.put(visualizeId + "-medium", png(scaled(mask, 300)));
        pictures.put(visualizeId + "-small", png(scaled(mask, 100)));
        Map<String, Object> m = new LinkedHashMap<>();
        double number = (double) green / (w * h);
        m.put("coverageId", id);
        m.put("number", number);
        m.put("modify", number);
        m.put("fileId", fileId);
        m.put("visualizeId", visualizeId);
        m.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.putAll(coveragePictures(fileId, visualizeId));
        coverages.put(id, m);
        return m;
    }

    static boolean isGreen(int rgb) {
        int r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
        return g > r && g > b && 2 * g - r - b > 20;
    }

    /**
     * Entries sorted by score, best first: each {entry, score in percent}. An entry's raw weight is the
     * mean over pixels of exp(-d^2 / 2 sigma^2), d the RGB distance to the entry's colour.
     */
    private List<Object[]> rank(List<JsonObject> entries, int[] pixels, int limit) {
        double[] weights = new double[entries.size()];
        double total = 0;
        for (int i = 0; i < entries.size(); i++) {
            int c = Integer.parseInt(str(entries.get(i), "color").substring(1), 16);
            double sum = 0;
            for (int p : pixels) {
                double dr = (p >> 16 & 0xff) - (c >> 16 & 0xff), dg = (p >> 8 & 0xff) - (c >> 8 & 0xff), db = (p & 0xff) - (c & 0xff);
                sum += Math.exp(-(dr * dr + dg * dg + db * db) / (2 * SIGMA * SIGMA));
            }
            weights[i] = sum / pixels.length + 1e-9;
            total += weights[i];
        }
        List<Object[]> ranked = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) ranked.add(new Object[]{entries.get(i), 100 * weights[i] / total});
        ranked.sort((a, b) -> Double.compare((Double) b[1], (Double) a[1]));
        return ranked.subList(0, Math.min(limit, ranked.size()));
    }

    private Map<String, Object> grassType(JsonObject g, Object score) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", str(g, "name"));
        m.put("nameLt", str(g, "nameLt"));
        m.put("description", str(g, "description"));
        m.put("score", score);
        m.put("pictureModel", picture(g));
        return m;
    }

    /** The entry's first encyclopedia picture (served by WikiRoutes), else a swatch of its colour. */
    private Map<String, Object> picture(JsonObject entry) {
        JsonArray keys = entry.has("pictures") && entry.get("pictures").isJsonArray() ? entry.getAsJsonArray("pictures") : new JsonArray();
        if (keys.size() > 0) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pictureSmall", server.url() + "images/" + keys.get(0).getAsString() + "-small.png");
            m.put("pictureMedium", server.url() + "images/" + keys.get(0).getAsString() + "-medium.png");
            return m;
        }
        String key = str(entry, "color").substring(1);
        return picture(key, key, key);
    }

    /** A coverage record's photo and mask, named by the ids the recognition gave them. */
    Map<String, Object> coveragePictures(String fileId, String visualizeId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pictureModel", picture(fileId, fileId, fileId));
        m.put("visualizeModel", picture(visualizeId + "-small", visualizeId + "-medium", visualizeId));
        return m;
    }

    private Map<String, Object> picture(String small, String medium, String origin) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pictureSmall", server.url() + "identify/images/" + small + ".png");
        m.put("pictureMedium", server.url() + "identify/images/" + medium + ".png");
        m.put("pictureOrigin", server.url() + "identify/images/" + origin + ".png");
        return m;
    }

    /** Up to about 40000 pixels of the picture, in rows and columns at an even step; null if it does not decode. */
    private int[] pixels(String base64) {
        BufferedImage image = decode(base64);
        if (image == null) return null;
        int step = (int) Math.max(1, Math.ceil(Math.sqrt((double) image.getWidth() * image.getHeight() / 40000)));
        List<Integer> list = new ArrayList<>();
        for (int y = 0; y < image.getHeight(); y += step) {
            for (int x = 0; x < image.getWidth(); x += step) list.add(image.getRGB(x, y) & 0xffffff);
        }
        int[] pixels = new int[list.size()];
        for (int i = 0; i < pixels.length; i++) pixels[i] = list.get(i);
        return pixels;
    }

    static BufferedImage decode(String base64) {
        if (base64 == null || base64.isEmpty()) return null;
        try {
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static BufferedImage scaled(BufferedImage image, int side) {
        double f = Math.min(1, (double) side / Math.max(image.getWidth(), image.getHeight()));
        int w = Math.max(1, (int) (image.getWidth() * f)), h = Math.max(1, (int) (image.getHeight() * f));
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) out.setRGB(x, y, image.getRGB((int) (x / f), (int) (y / f)));
        }
        return out;
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
