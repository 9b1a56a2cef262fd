// Stand-in for the public echo service httpbin (unreachable from these machines): a small HTTP
// server on 127.0.0.1 answering the two requests of the network test, GET /get (the request's
// headers echoed as JSON, with the trace header its load balancer adds) and GET /stream-bytes/N
// (N random bytes, then the connection closes). Runs and tests point the network test at it through
// the settings networktest.webUrl, networktest.streamHost, networktest.port and networktest.*Host.
package org.httpbin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class LocalHttpbin implements Runnable {
    private static final Pattern STREAM = Pattern.compile("/stream-bytes/(\\d+)");
    private static final int MAX_STREAM = 100 * 1024 * 1024;
    private final ServerSocket server;
    private final Random random = new Random();

    /** Listens on 127.0.0.1:port (0 picks a free port) and serves in a daemon thread. */
    public LocalHttpbin(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this, "local-httpbin");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                Thread worker = new Thread(() -> serve(socket), "local-httpbin-conn");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(10000);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = in.readLine();
            if (requestLine == null) return;
            JSONObject headers = new JSONObject();
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
            String[] parts = requestLine.split(" ");
            String path = parts.length > 1 ? parts[1] : "";
            OutputStream out = s.getOutputStream();
            Matcher stream = STREAM.matcher(path);
            if (parts[0].equals("GET") && path.equals("/get")) {
                headers.put("X-Amzn-Trace-Id", "Root=1-" + Long.toHexString(System.currentTimeMillis() / 1000)
                        + "-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE));
                JSONObject body = new JSONObject();
                body.put("args", new JSONObject());
                body.put("headers", headers);
                body.put("origin", s.getInetAddress().getHostAddress());
                body.put("url", "http://" + headers.optString("Host", "127.0.0.1") + path);
                byte[] bytes = body.toString(2).getBytes(StandardCharsets.UTF_8);
                out.write(header(200, "OK", "application/json", bytes.length));
                out.write(bytes);
            } else if (parts[0].equals("GET") && stream.matches()) {
                int size = (int) Math.min(Long.parseLong(stream.group(1)), MAX_STREAM);
                out.write(header(200, "OK", "application/octet-stream", size));
                byte[] chunk = new byte[1024];
                // Paced at about 500 KB/s, as bytes come over a link to the real service.
                for (int sent = 0; sent < size; sent += chunk.length) {
                    random.nextBytes(chunk);
                    out.write(chunk, 0, Math.min(chunk.length, size - sent));
                    out.flush();
                    Thread.sleep(2);
                }
            } else {
                out.write(header(404, "NOT FOUND", "text/plain", 0));
            }
            out.flush();
        } catch (Exception e) {
            // the client went away; nothing to answer
        }
    }

    private static byte[] header(int code, String reason, String type, int length) {
        return ("HTTP/1.1 " + code + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: " + length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
    }
}
