/*
 * Working replacement of the ndt7 Android client (not served here). It measures a real download
 * or upload over WebSockets with the OkHttpClient it is given: the server streams binary messages
 * (download) or reads those the client sends (upload), sends its own counts as JSON text, and closes
 * when its time is up. The server is the setting (system property) "ndt7.server", by default the
 * local server of stubs/ on this machine. Callbacks come on the client's threads; a stopped test
 * reports nothing more.
 */
package net.measurementlab.ndt7.android;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Random;

import net.measurementlab.ndt7.android.models.ClientResponse;
import net.measurementlab.ndt7.android.models.Measurement;
import net.measurementlab.ndt7.server.LocalServer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public abstract class NDTTest {

    /**
     * The library's TestType also has DOWNLOAD_AND_UPLOAD, which runs the two tests one after the
     * other; this stub has only the two single tests.
     */
    public enum TestType { DOWNLOAD, UPLOAD }

    public static final String SERVER_PROPERTY = "ndt7.server";
    private static final String PROTOCOL = "net.measurementlab.ndt.v7";
    private static final long PROGRESS_INTERVAL_MS = 250;
    /** The client gives up on a server that never closes after this long. */
    private static final long MAX_TEST_MS = 15000;
    private static final int MESSAGE_SIZE = 8192;
    private static final long MAX_QUEUED = 1 << 20;

    private final OkHttpClient client;
    private final Gson gson = new Gson();
    private Run current;

    public NDTTest(OkHttpClient client) {
        this.client = client;
    }

    public synchronized void startTest(TestType testType) {
        stopTest();
        current = new Run(testType);
        current.start();
    }

    public synchronized void stopTest() {
        if (current != null) {
            current.stop();
            current = null;
        }
    }

    public void onDownloadProgress(ClientResponse response) {
    }

    public void onUploadProgress(ClientResponse response) {
    }

    public void onMeasurementDownloadProgress(Measurement measurement) {
    }

    public void onMeasurementUploadProgress(Measurement measurement) {
    }

    public void onFinished(ClientResponse response, Throwable error, TestType testType) {
    }

    private class Run extends WebSocketListener {
        private final TestType type;
        private final String name;
        private final long startNanos = System.nanoTime();
        private volatile long numBytes;
        private long lastProgressMs;
        private volatile boolean done;
        private WebSocket socket;

        Run(TestType type) {
            this.type = type;
            this.name = type == TestType.DOWNLOAD ? "download" : "upload";
        }

        void start() {
            // The library's client first looks up a nearby server through the Locate service; this
            // stub never does, and connects only to the server named by the setting.
            String server = System.getProperty(SERVER_PROPERTY, "ws://127.0.0.1:" + LocalServer.DEFAULT_PORT);
            Request request = new Request.Builder().url(server + "/ndt/v7/" + name)
                    .header("Sec-WebSocket-Protocol", PROTOCOL).build();
            socket = client.newWebSocket(request, this);
        }

        void stop() {
            done = true;
            socket.cancel();
        }

        private long elapsedMs() {
            return (System.nanoTime() - startNanos) / 1000000;
        }

        private ClientResponse response() {
            return new ClientResponse((System.nanoTime() - startNanos) / 1000, numBytes, name);
        }

        private void progress() {
            if (done || elapsedMs() - lastProgressMs < PROGRESS_INTERVAL_MS) return;
            lastProgressMs = elapsedMs();
            if (type == TestType.DOWNLOAD) onDownloadProgress(response());
            else onUploadProgress(response());
        }

        private synchronized void finish(Throwable error) {
            if (done) return;
            done = true;
            onFinished(response(), error, type);
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            if (type == TestType.UPLOAD) new Thread(() -> upload(webSocket), "ndt7-upload").start();
        }

        private void upload(WebSocket socket) {
            byte[] data = new byte[MESSAGE_SIZE];
            new Random().nextBytes(data);
            ByteString message = ByteString.of(data);
            long queued = 0;
            try {
                while (!done && elapsedMs() < MAX_TEST_MS) {
                    if (socket.queueSize() < MAX_QUEUED && socket.send(message)) queued += MESSAGE_SIZE;
                    else Thread.sleep(1);
                    numBytes = queued - socket.queueSize();
                    progress();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (!done) {
                socket.close(1000, null);
                finish(null);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            if (type != TestType.DOWNLOAD) return;
            numBytes += bytes.size();
            progress();
            if (elapsedMs() >= MAX_TEST_MS) {
                webSocket.close(1000, null);
                finish(null);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (done) return;
            Measurement measurement = gson.fromJson(text, Measurement.class);
            if (type == TestType.DOWNLOAD) onMeasurementDownloadProgress(measurement);
            else onMeasurementUploadProgress(measurement);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            finish(code == 1000 ? null : new IOException("closed by the server: " + code + " " + reason));
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            finish(t);
        }
    }
}
