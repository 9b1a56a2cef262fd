package ads;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs five pings to google.com (or the host of the setting "pingmonitor.host") about one second
 * apart and reports their average. All pings and listener calls run on one scheduler thread.
 */
public class PingMonitor {
    public interface PingListener {
        void onPing(double latencyMs);           // 每次 ping 成功時回傳
        void onResult(double averageMs, Throwable error);  // 全部 ping 結束後回傳平均值
    }

    private ScheduledExecutorService scheduler;
    private PingListener listener;
    private List<Double> samples = new ArrayList<>();
    private double averageLatency = 0f;     // 前次平均延遲
    private double lastLatency = 0f;        // 最新一次 ping 延遲
    private boolean running = false;

    /** 更新平均值並通知呼叫者 */
    private void updateAverage() {
        // Failed pings add no sample, so the average covers successful ones only, e.g. 10, 20 and
        // 30 ms give 20. With no samples it reports 0, and the error argument is always null here.
        if (samples.isEmpty()) {
            averageLatency = 0f;
        } else {
            double sum = 0f;
            for (double v : samples) sum += v;
            averageLatency = sum / samples.size();
        }
        if (listener != null) {
            listener.onResult(averageLatency, null);
        }
    }

    /** 執行單一次 ping 指令 */
    private void pingOnce(int pings){
        runPing(pings);
    }

    /** 2. 結束排程並更新平均 */
    private void stopAndReport() {
        stop();
        updateAverage();
    }

    private void runPing(int pings) {
        // Tasks that fire after stop do nothing.
        if (!running) return;

        Process proc = null;
        try {
            // 使用系統 ping，-c 1 代表只送一次，-W 1 表示等待一秒內無回覆就 timeout
            ProcessBuilder pb = new ProcessBuilder("ping", "-c", "1", "-W", "1",
                    System.getProperty("pingmonitor.host", "google.com"));
            pb.redirectErrorStream(true);
            proc = pb.start();

            // 解析 ping 輸出中的 time=xx.x
            BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            String line;
            // Captures the number after time=, e.g. time=12.3 ms gives 12.3 and time=8 ms gives 8.
            Pattern p = Pattern.compile("time=(\\d+\\.?\\d*)");
            while ((line = reader.readLine()) != null) {
                Matcher m = p.matcher(line);
                if (m.find()) {
                    try {
                        lastLatency = Double.parseDouble(m.group(1));
                        samples.add(lastLatency);
                        if (listener != null) {
                            listener.onPing(lastLatency);
                        }
                    } catch (NumberFormatException ignore) {}
                }
            }
            proc.waitFor();
            reader.close();
        } catch (Exception e) {
            // 發生錯誤，不計入樣本，保持上一次 lastLatency
        } finally {
            // Also closes the process's streams when an interrupt or error skipped reader.close.
            if (proc != null) proc.destroy();
        }
    }

    /**
     * 啟動監控：立即第一次 ping，之後每秒一次，共 5 次，
     * 第 6 秒停止並回傳平均延遲。
     */
    public void start(PingListener listener) {
        if (running) return;
        running = true;
        this.listener = listener;
        samples.clear();
        averageLatency = 0f;
        lastLatency = 0f;

        scheduler = Executors.newSingleThreadScheduledExecutor();

        // 1. 每秒執行一次 ping，共 5 次，初始 delay=0 秒
        for (int i = 1; i <= 5; i++) {
            final int cnt = i;
            // Delays run from 0 to 4 seconds; on the single thread a slow ping pushes the later
            // ones back.
            scheduler.schedule(() -> pingOnce(cnt), i - 1, TimeUnit.SECONDS);
        }

        // If stop is called before this runs, shutdownNow drops this task and onResult never
        // fires.
        scheduler.schedule(() -> stopAndReport(), 6, TimeUnit.SECONDS);
    }

    /**
     * 停止所有排程。
     */
    public void stop() {
        if (!running) return;
        running = false;
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdownNow();
        }
    }}
