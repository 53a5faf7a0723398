/*
 * Static front end that opens one ScaleWizProtocol and runs two worker threads against it. One
 * thread blocks in getWeight reading frames; the other sends a weight request every
 * getRequestInterval milliseconds. Both store the latest reading in the shared weight field and
 * post notifyWeightTask to a main-looper Handler, so the listener is always called on the main
 * thread. The workers only talk to the scale while a listener is set and otherwise idle in 100 ms
 * naps. Because weight is one field, a posted task delivers whatever reading is newest when it
 * runs, not the one current at posting time.
 */
package norlavio.scale;

import android.os.Handler;
import android.os.Looper;

public class ScaleManager {

    public static final String tag = "ScaleManger";

    private static Scale scale;

    /**
     * Gates both worker loops; setting it to null makes each inner loop exit after its current
     * step.
     */
    private static volatile  ScaleListener listener;

    /**
     * Written by either worker thread and read by notifyWeightTask on the main thread.
     */
    private static volatile  ScaleData weight;

    private ScaleManager() {
    }

    public static void start() {
        start("/dev/ttyS3");
    }

    /**
     * Each part is created only if absent, so calling this twice neither reopens the port nor
     * starts duplicate threads. ScaleWizProtocol turns the arguments into "/dev/ttyS3,9600,2048"
     * for the default device.
     */
    public static void start(String device) {
        if (scale == null) {
            scale = new ScaleWizProtocol(device, 9600, 2048);
        }
        if (pollThread == null) {
            pollThread = new WeightPollThread();
            pollThread.start();
        }
        if (requestThread == null) {
            requestThread = new WeightRequestThread();
            requestThread.start();
        }
    }

    /**
     * The listener is cleared and the port closed before the threads are joined. Receiving weights
     * again needs start(), because setListener alone does not recreate the threads.
     */
    public static void stop() {
        listener = null;
        if (scale != null) {
            // Closing first clears the scale's running flag, so a poll thread blocked in getWeight
            // returns null and can leave its loop. Without this, the join in removeListener could
            // wait for data that never comes.
            scale.close();
        }
        ScaleManager.removeListener();
        // Cleared last so that a later start() builds a fresh ScaleWizProtocol.
        scale = null;
    }

    public static void zero() {
        if (scale != null) {
            scale.sendZeroRequest();
        }
    }

    /**
     * The interrupts cut short the 100 ms idle nap or a longer sleep, so polling resumes quickly
     * after a listener is set.
     */
    public static void setListener(ScaleListener listener) {
        ScaleManager.listener = listener;
        if (pollThread != null) {
            pollThread.interrupt();
        }
        if (requestThread != null) {
            requestThread.interrupt();
        }
    }

    /**
     * shutdown joins each thread, so this blocks the caller until both run loops have ended. The
     * fields are nulled so that start() creates new threads.
     */
    public static void removeListener() {
        listener = null;
        if (pollThread != null) {
            pollThread.shutdown();
            pollThread = null;
        }
        if (requestThread != null) {
            requestThread.shutdown();
            requestThread = null;
        }
    }

    private static final class WeightPollThread extends Thread {

        private volatile boolean running;

        @Override
        public synchronized void start() {
            running = true;
            if (!super.isAlive()) {
                super.start();
            }
        }

        /**
         * Clearing running only ends the outer loop. The inner loop keeps going while a listener
         * is set, so the listener must already be null, as removeListener ensures, or join waits.
         */
        public final synchronized void shutdown() {
            running = false;
            try {
                join();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void run() {
            while (running) {
                while (listener != null) {
                    if (scale != null) {
                        // Blocks until a frame is parsed or the scale is closed.
                        weight = scale.getWeight();
                        if (weight != null) {
                            mainHandler.post(notifyWeightTask);
                        } else {
                            try {
                                // A null reading only happens after close, so this short pause
                                // stops the loop spinning until the listener check ends it.
                                Thread.sleep(60);
                            } catch (InterruptedException e) {
                            }
                        }
                    } else {
                        try {
                            // With no scale open, the thread rechecks every 5 seconds.
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                        }
                    }
                }
                // Idle nap while no listener is set.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
        }

    }

    private static final class WeightRequestThread extends Thread {

        private volatile boolean running;

        @Override
        public synchronized void start() {
            running = true;
            if (!super.isAlive()) {
                super.start();
            }
        }

        public final synchronized void shutdown() {
            running = false;
            try {
                join();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void run() {
            while (running) {
                while (listener != null) {
                    if (scale != null) {
                        // A null result means a stable reading was just parsed and will already be
                        // posted by the poll thread, so nothing is posted here.
                        ScaleData weight = scale.sendWeightRequest();
                        if (weight != null) {
                            ScaleManager.weight = weight;
                            mainHandler.post(notifyWeightTask);
                        }
                        try {
                            // 300 ms for ScaleWizProtocol.
                            Thread.sleep(scale.getRequestInterval());
                        } catch (InterruptedException e) {
                        }
                    } else {
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                        }
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
        }

    }

    private static WeightPollThread pollThread;

    private static WeightRequestThread requestThread;

    private static Runnable notifyWeightTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null)
                listener.onWeightReceived(weight);
        }
    };

    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever worker posts them.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

}
