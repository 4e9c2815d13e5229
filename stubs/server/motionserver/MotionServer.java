/*
 * Accepts connections in a background accept loop and hands each socket to a pooled daemon thread.
 * That thread reads one request line and its headers, turns the query string into a JsonObject,
 * and then adds the fields of a JSON-object body on top of it, with body fields replacing query
 * fields of the same name. Requests are routed in a fixed order: first a WebSocket upgrade to
 * /api/ws, then /files/ downloads, then the two multipart upload paths, and everything else goes
 * to MotionApi.handle, whose null answer becomes a 404 envelope. For /files/head.png the server
 * serves a grey avatar PNG that it draws once and caches. Two pieces of state are shared across
 * connection threads: the set of open sockets, which stop() closes, and the map from userId to
 * WebSocket streams. Through that map, each finished text message that MotionApi.chat accepts is
 * pushed to every socket of its receiveId, and writes to each stream are synchronized on that
 * stream.
 */
package motionserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend, which can't be had: a small working server on this machine that answers the
 * REST calls, the uploads and the chat WebSocket the app's code makes, all on one port, so one base URL (the system
 * property {@code motion.server} the app reads) reaches all of them. Plain JDK sockets: HTTP/1.1 with one request per
 * connection, and RFC 6455 frames for {@code /api/ws?userId=}. The state lives in {@link MotionApi}.
 * It also stands in for sign-in, plainly: {@code /api/app/user/login} gives any phone a token (the code is not checked).
 * Run alone: {@code java -cp <app test class path> motionserver.MotionServer 18080}; from a test:
 * {@code MotionServer s = MotionServer.start(0); System.setProperty("motion.server", s.url()); ... s.stop();}
 */
public final class MotionServer {
    private final ServerSocket server;
    private final MotionApi api = new MotionApi();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "motion-server");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Set<OutputStream>> sockets = new ConcurrentHashMap<>(); // userId -> open WebSockets
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private static byte[] defaultHead;

    private MotionServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("0.0.0.0"));
        pool.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    open.add(s);
                    pool.execute(() -> serve(s));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    /** Starts a server on port (0 picks a free one). */
    public static MotionServer start(int port) throws IOException { return new MotionServer(port); }

    public int port() { return server.getLocalPort(); }

    /** The base URL to give the app as {@code motion.server}. */
    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        try { server.close(); } catch (IOException ignored) { }
        for (Socket s : open) try { s.close(); } catch (IOException ignored) { }
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        MotionServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("motion server on " + s.url());
        Thread.currentThread().join(); // the server's threads are daemons
    }

    // ---- HTTP

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            String[] line = readLine(in).split(" ");
            if (line.length < 2) return;
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int c = h.indexOf(':');
                if (c > 0) headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
            }
            String target = line[1], path = target.replaceFirst("\\?.*", ""), query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
            JsonObject q = new JsonObject();
            for (String kv : query.split("&")) {
                if (kv.isEmpty()) continue;
                int e = kv.indexOf('=');
                q.addProperty(decode(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : decode(kv.substring(e + 1)));
            }
            String host = headers.getOrDefault("host", "127.0.0.1:" + port()), base = "http://" + host;
            if ("websocket".equalsIgnoreCase(headers.get("upgrade")) && path.equals("/api/ws")) {
                webSocket(in, out, headers.get("sec-websocket-key"), q.has("userId") ? q.get("userId").getAsString() : "");
                return;
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            byte[] body = readBody(in, headers);
            if (path.startsWith("/files/")) {
                Object[] f = path.equals("/files/head.png") ? new Object[]{"image/png", defaultHead()} : api.file(path);
                if (f == null) respond(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else respond(out, 200, (String) f[0], (byte[]) f[1]);
                return;
            }
            String json;
            if (path.equals("/api/common/upload/single") || path.equals("/api/common/upload/batch")) {
                json = upload(path.endsWith("batch"), headers.getOrDefault("content-type", ""), body, base);
            } else {
                JsonElement b = null;
                try { b = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)); } catch (RuntimeException ignored) { }
                if (b != null && b.isJsonObject()) for (Map.Entry<String, JsonElement> e : b.getAsJsonObject().entrySet()) q.add(e.getKey(), e.getValue());
                try {
                    json = api.handle(path, q, b != null && b.isJsonArray() ? b.getAsJsonArray() : new JsonArray(), headers.get("authorization"), base);
                } catch (RuntimeException e) { // a parameter of the wrong JSON type
                    json = MotionApi.envelope(400, "参数错误", null);
                }
            }
            if (json == null) respond(out, 404, "application/json", MotionApi.envelope(404, "no such path: " + path, null).getBytes(StandardCharsets.UTF_8));
            else respond(out, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            // the client went away
        } finally {
            open.remove(socket);
        }
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (IllegalArgumentException | IOException e) { return s; }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new IOException("closed");
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (int n = Integer.parseInt(readLine(in).replaceFirst(";.*", "").trim(), 16); n > 0;
                 n = Integer.parseInt(readLine(in).replaceFirst(";.*", "").trim(), 16)) {
                b.write(in.readNBytes(n));
                readLine(in);
            }
            while (!readLine(in).isEmpty()) { } // trailers
            return b.toByteArray();
        }
        return in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
    }

    private static void respond(OutputStream out, int status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    /** multipart/form-data: every part with a file name is stored; single answers data.url, batch data [{url}]. */
    private String upload(boolean batch, String contentType, byte[] body, String base) {
        String boundary = contentType.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1), sep = "--" + boundary;
        JsonArray urls = new JsonArray();
        for (int at = text.indexOf(sep); at >= 0; ) {
            int start = at + sep.length();
            int next = text.indexOf("\r\n" + sep, start);
            if (next < 0 || text.startsWith("--", start)) break;
            int split = text.indexOf("\r\n\r\n", start);
            if (split < 0 || split > next) break;
            String head = new String(body, start, split - start, StandardCharsets.UTF_8);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher type = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (name.find()) {
                byte[] data = java.util.Arrays.copyOfRange(body, split + 4, next);
                JsonObject u = new JsonObject();
                u.addProperty("url", base + api.store(name.group(1), type.find() ? type.group(1) : null, data));
                urls.add(u);
            }
            at = next + 2;
        }
        if (urls.isEmpty()) return MotionApi.envelope(400, "没有文件", null);
        return MotionApi.envelope(200, "success", batch ? urls : urls.get(0));
    }

    private static synchronized byte[] defaultHead() throws IOException {
        if (defaultHead == null) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xE0E0E0));
            g.fillRect(0, 0, 96, 96);
            g.setColor(new Color(0x9E9E9E));
            g.fillOval(30, 14, 36, 36);
            g.fillOval(14, 56, 68, 60);
            g.dispose();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            defaultHead = b.toByteArray();
        }
        return defaultHead;
    }

    // ---- WebSocket (RFC 6455): text frames in, stored by the api and pushed to the receiver's sockets only

    private void webSocket(InputStream in, OutputStream out, String key, String userId) throws IOException {
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        Set<OutputStream> mine = sockets.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
        mine.add(out);
        try {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            int messageOp = 0;
            while (true) {
                int b0 = in.read(), b1 = in.read();
                if (b0 < 0 || b1 < 0) return;
                int op = b0 & 0x0F;
                long len = b1 & 0x7F;
                if (len == 126) len = (in.read() << 8) | in.read();
                else if (len == 127) {
                    len = 0;
                    for (int k = 0; k < 8; k++) len = (len << 8) | in.read();
                }
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] data = in.readNBytes((int) len);
                if (data.length < len) return;
                if (mask != null) for (int k = 0; k < data.length; k++) data[k] ^= mask[k & 3];
                if (op == 8) { send(out, 8, data); return; }
                if (op == 9) { send(out, 10, data); continue; }
                if (op == 10) continue;
                if (op != 0) { messageOp = op; message.reset(); }
                message.write(data);
                if ((b0 & 0x80) == 0 || messageOp != 1) continue;
                JsonObject m = api.chat(userId, message.toString(StandardCharsets.UTF_8));
                if (m == null) continue;
                byte[] push = m.toString().getBytes(StandardCharsets.UTF_8);
                for (OutputStream o : sockets.getOrDefault(m.get("receiveId").getAsString(), Set.of())) {
                    try { send(o, 1, push); } catch (IOException ignored) { }
                }
            }
        } finally {
            mine.remove(out);
        }
    }

    private static void send(OutputStream out, int op, byte[] data) throws IOException {
        synchronized (out) {
            out.write(0x80 | op);
            if (data.length < 126) out.write(data.length);
            else if (data.length < 65536) out.write(new byte[]{126, (byte) (data.length >> 8), (byte) data.length});
            else {
                out.write(127);
                for (int k = 7; k >= 0; k--) out.write((int) ((long) data.length >> (8 * k)) & 0xFF);
            }
            out.write(data);
            out.flush();
        }
    }
}
