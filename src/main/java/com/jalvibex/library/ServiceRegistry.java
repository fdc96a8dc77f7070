package com.jalvibex.library;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.jalvibex.library.capture.CaptureMode;
import com.jalvibex.library.crash.SignatureList;
import com.jalvibex.library.data.FrameRate;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.data.NoVideoReason;
import com.jalvibex.library.data.StorageType;
import com.jalvibex.library.data.VideoInfoItem;
import com.jalvibex.library.encode.mediacodec.VideoEncoder;
import com.jalvibex.library.events.serialization.EventsSerializer;
import com.jalvibex.library.resourcestore.ResourceStoreManager;
import com.jalvibex.library.serverapi.data.Environment;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.Logger;
import com.jalvibex.library.util.ScreenSize;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The SDK's shared services for one application. init(Application) creates it and hooks the
 * activity tracker into the application's activity lifecycle callbacks.
 */
public class ServiceRegistry {
    private static final String TAG = "ServiceRegistry";

    /**
     * It is volatile because getInstance reads it without the class lock that init and
     * selfDestruct hold.
     */
    private static volatile ServiceRegistry instance;

    /** Activities whose windows are never drawn into frames. */
    public static final Collection<Class<?>> ignoredActivityClasses = Collections.synchronizedSet(new HashSet<Class<?>>());

    /**
     * This must come before the tracker field, which takes it, because field initializers run in
     * order.
     */
    public final AppState appState = new AppState();

    private final Application application;
    private final Options options = new Options();
    private final DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
    private final ActivityTracker activityTracker = new ActivityTracker(appState);
    private final Storage storage;
    private final EventsRecorder eventsRecorder = new EventsRecorder();
    private final RecordingSession recordingSession = new RecordingSession(new VideoEncoder());
    /**
     * A single lock serves both getCaptureLock and getRecordingLock, so capture and recording
     * never process frames at once.
     */
    private final Lock frameLock = new ReentrantLock();
    /**
     * The daemon thread never keeps the process alive.
     */
    private final Scheduler scheduledExecutor = new Scheduler();
    private volatile NoVideoReason noVideoReason;
    private final SessionManager sessionManager;
    private final NetworkMonitor networkMonitor = new NetworkMonitor();
    private final ResourceStoreManager resourceStore;
    /**
     * This is built from eventsRecorder, which is initialized above it.
     */
    private final EventsSerializer eventsSerializer = new EventsSerializer(eventsRecorder);

    private ServiceRegistry(Application application) {
        this.application = application;
        // Storage is created before sessionManager and the resource store that depend on the
        // application.
        this.storage = new Storage(application);
        this.sessionManager = new SessionManager(storage);
        this.resourceStore = new ResourceStoreManager(application);
        // The callbacks are registered last, after every field they can reach is set.
        application.registerActivityLifecycleCallbacks(activityTracker);
    }

    /**
     * Replaces any previous registry: its tracker is unhooked and its scheduled tasks stop.
     */
    public static synchronized ServiceRegistry init(Application application) {
        // The old tracker is unhooked first, so two trackers never count the same activities.
        if (instance != null) {
            instance.application.unregisterActivityLifecycleCallbacks(instance.activityTracker);
            // shutdownNow drops queued tasks and interrupts the one running.
            instance.scheduledExecutor.shutdownNow();
        }
        instance = new ServiceRegistry(application);
        return instance;
    }

    /**
     * Returns null before init and after selfDestruct.
     */
    public static ServiceRegistry getInstance() {
        return instance;
    }

    public Context getContext() {
        return application;
    }

    public Application getApplication() {
        return application;
    }

    /** getOptions, getConfiguration and getLaunchOptions all read the one options object. */
    public Options getOptions() {
        return options;
    }

    public Options getConfiguration() {
        return options;
    }

    public Options getLaunchOptions() {
        return options;
    }

    /** The options as the send tasks read them. */
    public Configuration getConfig() {
        return options;
    }

    public DeviceInfoProvider getDeviceInfoProvider() {
        return deviceInfoProvider;
    }

    public ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    /** Storage is also the file storage that names video fragments. */
    public Storage getStorage() {
        return storage;
    }

    public Storage getFileStorage() {
        return storage;
    }

    public EventsRecorder getEventsRecorder() {
        return eventsRecorder;
    }

    public EventsSerializer getEventsSerializer() {
        return eventsSerializer;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    public ResourceStoreManager getResourceStore() {
        return resourceStore;
    }

    /** The persisted crash blacklist (Storage). */
    public Storage getCrashSignatureStore() {
        return storage;
    }

    /** Whether the SDK runs under this wrapper: "android" (native), "react", "cordova", "unity". */
    public boolean isSdkType(String type) {
        // Exact, case-sensitive match against Options.sdkType.
        return options.sdkType.equals(type);
    }

    /** The device, app and SDK version that sessions and issues are sent with. */
    public Environment buildEnvironment(Context context) {
        Environment environment = new Environment();
        environment.os = "android";
        environment.os_version = Build.VERSION.RELEASE;
        // Manufacturer and model, joined by one space.
        environment.device = Build.MANUFACTURER + " " + Build.MODEL;
        environment.app_id = context.getPackageName();
        try {
            // If this fails, app_version stays unset and the environment is still returned.
            environment.app_version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            Logger.error(TAG, "Failed to read the app version", ex);
        }
        environment.sdk_version = sessionManager.getSdkVersion();
        return environment;
    }

    /**
     * Stops the SDK for the rest of the run, as the server asked: the tracker is unhooked, the
     * scheduler stops and getInstance() returns null. Stored data stays.
     */
    public void selfDestruct() {
        // This takes the same lock as init, so it cannot interleave with a replacement.
        synchronized (ServiceRegistry.class) {
            application.unregisterActivityLifecycleCallbacks(activityTracker);
            scheduledExecutor.shutdownNow();
            // The instance is cleared only if it is still this one, so a newer init stays in
            // place.
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** The program's frame sink and video session. */
    public RecordingSession getRecordingSession() {
        return recordingSession;
    }

    public DisplayMetrics getDisplaySettings() {
        return deviceInfoProvider.getDisplayMetrics(application);
    }

    /** Capture and recording share one lock around frame processing. */
    public Lock getCaptureLock() {
        return frameLock;
    }

    public Lock getRecordingLock() {
        return frameLock;
    }

    public ScheduledThreadPoolExecutor getScheduledExecutor() {
        return scheduledExecutor;
    }

    public void setNoVideoReason(NoVideoReason reason) {
        noVideoReason = reason;
    }

    /**
     * Writes the session's video fragment info as JSON ({path: item}) to video_info.json, on the
     * scheduler when async.
     */
    public void saveVideoInfo(boolean async) {
        final Runnable save = new Runnable() {
            @Override
            public void run() {
                final JSONObject json = new JSONObject();
                // The map is iterated under its own monitor, so code locking the same map cannot
                // change it mid-loop.
                final Map<String, VideoInfoItem> items = recordingSession.getVideoInfoItems();
                // One try covers the whole loop. A failing item stops it, but the entries already
                // put are still written below.
                try {
                    synchronized (items) {
                        for (Map.Entry<String, VideoInfoItem> entry : items.entrySet()) {
                            // Null keys or values are skipped rather than written.
                            if (entry.getKey() != null && entry.getValue() != null) {
                                json.put(entry.getKey(), entry.getValue().toJsonObject());
                            }
                        }
                    }
                } catch (JSONException ex) {
                    Logger.error(TAG, "Failed to convert video info", ex);
                }
                // This replaces the previous file. Write errors are logged, not thrown.
                storage.write("video_info.json", json.toString());
            }
        };
        if (async) {
            // A delay of 0 on the single thread means the save runs after tasks already queued.
            // The future is kept on the resource store.
            resourceStore.videoInfoFuture = scheduledExecutor.schedule(save, 0, TimeUnit.MILLISECONDS);
        } else {
            save.run();
        }
    }

    /** Times of the window changes the capture conditions look back on. */
    public static class AppState {
        /**
         * These hold epoch milliseconds, and each is 0 until its event first happens.
         */
        private volatile long lastCloseDialogTimestamp;
        private volatile long closeNotOnlyDialogTimestamp;
        private volatile long lastAppWindowFocusedTimestamp;
        private volatile long lastAppGoToForegroundTimestamp;
        private volatile boolean appWindowHasFocus;

        public long getLastCloseDialogTimestamp() {
            return lastCloseDialogTimestamp;
        }

        public long getCloseNotOnlyDialogTimestamp() {
            return closeNotOnlyDialogTimestamp;
        }

        public long getLastAppWindowFocusedTimestamp() {
            return lastAppWindowFocusedTimestamp;
        }

        public long getLastAppGoToForegroundTimestamp() {
            return lastAppGoToForegroundTimestamp;
        }

        /** A window of the app closed: only a dialog, or more than that. */
        public void onWindowClosed(boolean onlyDialog) {
            if (onlyDialog) {
                lastCloseDialogTimestamp = System.currentTimeMillis();
            } else {
                closeNotOnlyDialogTimestamp = System.currentTimeMillis();
            }
        }

        /** Gaining focus (false to true) stamps the focus time. */
        public void setAppWindowHasFocus(boolean hasFocus) {
            // Only a false-to-true change stamps the time. For example, true at 1000 and true
            // again at 2000 keeps 1000.
            if (hasFocus && !appWindowHasFocus) {
                lastAppWindowFocusedTimestamp = System.currentTimeMillis();
            }
            appWindowHasFocus = hasFocus;
        }

        /**
         * ActivityTracker calls this when its started count goes from 0 to 1.
         */
        void onForeground() {
            lastAppGoToForegroundTimestamp = System.currentTimeMillis();
        }
    }

    /** Recording options; the fields may be changed before recording starts. */
    public class Options implements Configuration {
        public FrameRate frameRate = new FrameRate(10);
        /**
         * With 10 s fragments, the 60 s cap below is six fragments' worth of video.
         */
        public long videoFragmentDurationSec = 10;
        public String eventId = "session";
        public InternalVideoMode videoMode = InternalVideoMode.V2;
        public long maxRecordingDuration = 60;
        public String sdkType = "android";
        /** The generation (jalvibex/generations/<n>) that new video fragments are recorded into. */
        public int generation = 1;

        public FrameRate getFrameRate() {
            return frameRate;
        }

        public long getVideoFragmentDurationSec() {
            return videoFragmentDurationSec;
        }

        public String getEventId() {
            return eventId;
        }

        /**
         * This reads the enclosing registry's provider and application, which is why Options is an
         * inner class.
         */
        public ScreenSize getVideoSettings() {
            return deviceInfoProvider.getVideoSize(application, CaptureMode.Video);
        }

        public InternalVideoMode getVideoMode() {
            return videoMode;
        }

        /**
         * Reads the same field as getVideoMode.
         */
        public InternalVideoMode getVideoRecordingType() {
            return videoMode;
        }

        /** The event id names the video fragments, so it is the session id too. */
        @Override
        public String getSessionId() {
            return eventId;
        }

        @Override
        public long getMaxRecordingDuration() {
            return maxRecordingDuration;
        }

        @Override
        public ScreenSize getVideoAttrs() {
            return getVideoSettings();
        }
    }

    /** The SDK's files under the app's files folder (jalvibex/). */
    public static class Storage {
        private final Context context;

        Storage(Context context) {
            this.context = context;
        }

        public void saveCrashBlackList(SignatureList blackList) {
            // Overwrites any list saved before.
            write("crash_blacklist.json", blackList.toJsonObject().toString());
        }

        /** Null when nothing was saved yet. */
        public SignatureList loadCrashBlackList() {
            // read gives null for a missing or unreadable file.
            return SignatureList.fromJson(read("crash_blacklist.json"));
        }

        /** Adds to the saved blacklist; a CrashHandler already running reads it on the next start. */
        public synchronized void addIgnoredSignatures(ArrayList<String> signatures) {
            // Read, add and write happen under the storage's lock, so two concurrent adds do not
            // drop each other's signatures.
            SignatureList blackList = loadCrashBlackList();
            if (blackList == null) {
                blackList = new SignatureList();
            }
            blackList.signatures.addAll(signatures);
            saveCrashBlackList(blackList);
        }

        /**
         * In the folder of the generation being recorded (Options.generation), where
         * ResourceStoreManager.getVideoFragments finds it. internal keeps the fragment in the app's
         * private files; otherwise external app storage if mounted.
         */
        public String createVideoFilePath(long nowMs, String eventId, boolean internal) {
            // This reads the current registry, not necessarily the one that created this storage,
            // and needs init first.
            ServiceRegistry registry = getInstance();
            String dir = registry.resourceStore.getGenerationDir(registry.options.generation, internal ? StorageType.Internal : StorageType.External);
            // For example, eventId session and nowMs 5000 give session_5000.mp4 in the generation
            // folder.
            return new File(dir, eventId + "_" + nowMs + ".mp4").getPath();
        }

        void write(String name, String text) {
            // For example, write("session.json", …) goes to filesDir/jalvibex/session.json.
            final File file = new File(context.getFilesDir(), "jalvibex/" + name);
            // Creates jalvibex/ on first use. If that fails, the open below throws and is logged.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // This truncates and replaces the file. Callers are not told when a write fails.
                out.write(text.getBytes("UTF-8"));
            } catch (IOException ex) {
                Logger.error(TAG, "Failed to write " + name, ex);
            }
        }

        String read(String name) {
            final File file = new File(context.getFilesDir(), "jalvibex/" + name);
            if (!file.exists()) {
                // A missing file and a failed read both return null.
                return null;
            }
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                // The length is cast to int and the whole file is read into one array.
                final byte[] bytes = new byte[(int) file.length()];
                in.readFully(bytes);
                return new String(bytes, "UTF-8");
            } catch (IOException ex) {
                Logger.error(TAG, "Failed to read " + name, ex);
                return null;
            }
        }
    }

    /** The event stream fragments that go with the video fragments, in order. */
    public static class EventsRecorder {
        public static class Fragment {
            public final String path;
            public final long startMs;
            public final boolean paused;
            /**
             * Stays 0 while the fragment is open.
             */
            public long endMs;

            Fragment(String path, long startMs, boolean paused) {
                this.path = path;
                this.startMs = startMs;
                this.paused = paused;
            }
        }

        /**
         * The recorder's methods change this only under its lock; the list itself is not
         * synchronized.
         */
        public final ArrayList<Fragment> fragments = new ArrayList<>();

        /** Closes the open fragment at nowMs and opens the next one. */
        public synchronized void startFragment(String path, long nowMs, boolean paused) {
            // Closing first keeps at most one fragment open, the last.
            finishFragment(nowMs);
            fragments.add(new Fragment(path, nowMs, paused));
        }

        public synchronized void finishFragment(long nowMs) {
            // Only an open last fragment is closed, so closing twice keeps the first end. For
            // example, finishing at 100 and then at 200 leaves 100.
            if (!fragments.isEmpty() && fragments.get(fragments.size() - 1).endMs == 0) {
                fragments.get(fragments.size() - 1).endMs = nowMs;
            }
        }
    }

    /**
     * One daemon thread. remove(Runnable) also cancels a task given to scheduleAtFixedRate, which
     * the plain executor queues under a wrapper and so would not find.
     */
    private static class Scheduler extends ScheduledThreadPoolExecutor {
        /**
         * Maps each Runnable given to scheduleAtFixedRate to its future.
         */
        private final Map<Runnable, Future<?>> periodicTasks = new ConcurrentHashMap<>();

        Scheduler() {
            super(1, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    final Thread thread = new Thread(runnable, "Jalvibex scheduler");
                    thread.setDaemon(true);
                    return thread;
                }
            });
            // Cancelled tasks leave the queue at once rather than at their due time.
            setRemoveOnCancelPolicy(true);
        }

        @Override
        public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
            final ScheduledFuture<?> future = super.scheduleAtFixedRate(command, initialDelay, period, unit);
            // Scheduling the same Runnable twice keeps only the latest future, and remove cancels
            // only that one.
            periodicTasks.put(command, future);
            return future;
        }

        @Override
        public boolean remove(Runnable task) {
            final Future<?> future = periodicTasks.remove(task);
            // cancel(false) lets a run already in progress finish. The map entry is already gone,
            // so a second remove searches the plain queue.
            return future != null ? future.cancel(false) : super.remove(task);
        }
    }
}
