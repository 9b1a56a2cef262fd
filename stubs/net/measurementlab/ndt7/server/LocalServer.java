/*
 * Small local stand-in for an ndt7 server (no real one can be reached from this machine), for runs
 * and tests here: it listens on the loopback address only. /ndt/v7/download streams random binary
 * WebSocket messages for durationMs, /ndt/v7/upload reads the client's messages for durationMs;
 * both send the server's own count as JSON text every 250 ms and then close normally. Run it with
 * {@code java net.measurementlab.ndt7.server.LocalServer [port] [durationMs]}.
 */
package net.measurementlab.ndt7.server;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;
import java.util.Random;

public class LocalServer implements Closeable {

    public static final int DEFAULT_PORT = 4447;
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket serverSocket;
    private final long durationMs;

    public LocalServer(int port, long durationMs) throws IOException {
        this.durationMs = durationMs;
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "ndt7-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static void main(String[] args) throws Exception {
        LocalServer server = new LocalServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT,
                args.length > 1 ? Long.parseLong(args[1]) : 10000);
        System.out.println("ndt7 server at " + server.getUrl());
        Thread.currentThread().join();
    }

    /** The value for the client's "ndt7.server" setting. */
    public String getUrl() {
        return "ws://127.0.0.1:" + serverSocket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> serve(socket), "ndt7-connection");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(20000);
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            OutputStream out = s.getOutputStream();
            String[] request = readLine(in).split(" ");
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase(Locale.US).startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            }
            String path = request.length > 1 ? request[1] : "";
            if (key == null || !(path.equals("/ndt/v7/download") || path.equals("/ndt/v7/upload"))) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\nSec-WebSocket-Protocol: net.measurementlab.ndt.v7\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            if (path.endsWith("download")) download(in, out);
            else upload(in, out);
        } catch (Exception ignored) {
            // the client went away or broke the protocol: this connection ends
        }
    }

    private void download(DataInputStream in, OutputStream out) throws IOException {
        byte[] data = new byte[8192];
        new Random().nextBytes(data);
        long start = System.currentTimeMillis(), sent = 0, nextReport = 0;
        while (System.currentTimeMillis() - start < durationMs) {
            writeFrame(out, 0x2, data);
            sent += data.length;
            if (System.currentTimeMillis() - start >= nextReport) {
                writeFrame(out, 0x1, measurement("download", start, sent));
                nextReport += 250;
            }
        }
        writeFrame(out, 0x1, measurement("download", start, sent));
        writeFrame(out, 0x8, new byte[]{0x03, (byte) 0xE8});
        while (readFrame(in, new byte[8192], new long[1]) != 0x8) {
            // waits for the client's close
        }
    }

    private void upload(DataInputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long start = System.currentTimeMillis(), received = 0, nextReport = 250;
        long[] length = new long[1];
        boolean closing = false;
        for (int opcode = readFrame(in, buffer, length); opcode != 0x8; opcode = readFrame(in, buffer, length)) {
            if (opcode == 0x2) received += length[0];
            long elapsed = System.currentTimeMillis() - start;
            if (!closing && elapsed >= nextReport) {
                writeFrame(out, 0x1, measurement("upload", start, received));
                nextReport += 250;
            }
            if (!closing && elapsed >= durationMs) {
                writeFrame(out, 0x8, new byte[]{0x03, (byte) 0xE8});
                closing = true;
            }
        }
        if (!closing) writeFrame(out, 0x8, new byte[]{0x03, (byte) 0xE8});
    }

    /**
     * The counts go out as flat keys elapsedTime, numBytes, origin and test, the form this
     * program's Measurement reads. An ndt7 server as the protocol describes it capitalises its
     * keys, nests the counts under AppInfo as ElapsedTime and NumBytes, and also sends connection
     * and TCP details, which this stub leaves out.
     */
    private static byte[] measurement(String test, long start, long bytes) {
        return String.format(Locale.US, "{\"elapsedTime\":%d,\"numBytes\":%d,\"origin\":\"server\",\"test\":\"%s\"}",
                (System.currentTimeMillis() - start) * 1000, bytes, test).getBytes(StandardCharsets.UTF_8);
    }

    private static void writeFrame(OutputStream out, int opcode, byte[] payload) throws IOException {
        int n = payload.length;
        byte[] header = n < 126 ? new byte[]{(byte) (0x80 | opcode), (byte) n}
                : new byte[]{(byte) (0x80 | opcode), 126, (byte) (n >> 8), (byte) n};
        out.write(header);
        out.write(payload);
        out.flush();
    }

    /** Reads one frame and skips its payload: returns its opcode and puts its length in length[0]. */
    private static int readFrame(DataInputStream in, byte[] buffer, long[] length) throws IOException {
        int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte();
        length[0] = b1 & 0x7F;
        if (length[0] == 126) length[0] = in.readUnsignedShort();
        else if (length[0] == 127) length[0] = in.readLong();
        if ((b1 & 0x80) != 0) in.readFully(buffer, 0, 4);
        for (long left = length[0]; left > 0; left -= Math.min(left, buffer.length)) {
            in.readFully(buffer, 0, (int) Math.min(left, buffer.length));
        }
        return b0 & 0x0F;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new EOFException();
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }
}
