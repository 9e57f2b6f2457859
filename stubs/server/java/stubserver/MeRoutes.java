/*
 * Registers four in-memory routes on a StubServer: a multipart POST stores the first file part
 * that has a filename, under an id built from the user id and a counter, and answers with its URL.
 * A GET serves that file back with its stored content type, and the last two routes give a share
 * URL and a fixed download page.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Me-tab routes of the server stand-in: avatar upload (multipart; the file is stored and served back
 * under files/{id}) and the app's share URL.
 */
public class MeRoutes {

    static void register(StubServer s) {
        // file id -> {content type, bytes, file name, owner id}
        Map<String, Object[]> files = new ConcurrentHashMap<>();
        AtomicInteger nextId = new AtomicInteger(1);
        s.route("POST", "files/user-image", r -> {
            int userId = r.userId();
            Object[] part = filePart(r.header("Content-Type"), r.body());
            if (part == null) {
                return StubServer.fail("FILE_1001", "没有文件");
            }
            String id = "u" + userId + "-" + nextId.getAndIncrement();
            files.put(id, new Object[]{part[0], part[1], part[2], userId});
            Map<String, Object> payload = new HashMap<>();
            payload.put("photo", s.url() + "files/" + id);
            return StubServer.ok(payload);
        });
        s.route("GET", "files/{id}", r -> {
            Object[] file = files.get(r.param("id"));
            if (file == null) {
                return new StubServer.Reply(404, "text/plain", "no file".getBytes(StandardCharsets.UTF_8));
            }
            return new StubServer.Reply(200, (String) file[0], (byte[]) file[1]);
        });
        s.route("GET", "share/app", r -> {
            Map<String, Object> payload = new HashMap<>();
            payload.put("url", s.url() + "app/download");
            return StubServer.ok(payload);
        });
        s.route("GET", "app/download", r -> new StubServer.Reply(200, "text/html; charset=utf-8",
                "<html><body>草原调查</body></html>".getBytes(StandardCharsets.UTF_8)));
    }

    /** The first part of a multipart body that carries a filename: {content type, bytes, file name}. */
    static Object[] filePart(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so indexes in the text are byte offsets.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + boundary, headEnd);
            if (headEnd < 0 || next < 0) {
                return null;
            }
            String head = text.substring(start, headEnd);
            int fn = head.indexOf("filename=\"");
            if (fn >= 0) {
                String name = head.substring(fn + 10, head.indexOf('"', fn + 10));
                String type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                byte[] data = new byte[next - headEnd - 4];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                return new Object[]{type, data, name};
            }
            start = next + 2;
        }
        return null;
    }
}
