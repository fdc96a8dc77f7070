/*
 * Maps each stored report to files on disk and reads and writes its JSON records with Gson. Every
 * path getter goes through dir, which creates the generation's folder, so asking for a path also
 * makes the folder. existingDir only looks, checking internal storage before external; saving the
 * session id and listing fragments use it, while saves and loads of report info take an explicit
 * storage type. Upload counts are kept per storage in memory and only logged, and videoInfoFuture
 * is set and read from outside to track a pending write.
 */
package com.jalvibex.library.resourcestore;

import android.content.Context;

import com.google.gson.Gson;
import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.data.SendBundleInfo;
import com.jalvibex.library.data.StorageType;
import com.jalvibex.library.serverapi.data.CreateIssueRequest;
import com.jalvibex.library.util.Logger;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lays out each generation (one stored report) in a folder of its own, jalvibex/generations/<n>
 * under the app's private or external files folder: its report info, video fragments
 * (<session id>_<start ms>.mp4), the bundle's files, the bundle zip and the saved issue request.
 */
public class ResourceStoreManager {
    private static final String TAG = "ResourceStoreManager";
    /**
     * Matches the trailing underscore, digits and .mp4 of a fragment name; for abc_42.mp4 the
     * group is 42.
     */
    private static final Pattern FRAGMENT_INDEX = Pattern.compile("_(\\d+)\\.mp4$");

    private final Context context;
    /**
     * Upload counts per storage, touched only inside the synchronized onBundleUploaded.
     */
    private final Map<StorageType, Integer> uploads = new EnumMap<>(StorageType.class);
    /** The pending asynchronous write of the video info, if any (ServiceRegistry.saveVideoInfo). */
    public volatile ScheduledFuture<?> videoInfoFuture;

    public ResourceStoreManager(Context context) {
        this.context = context;
    }

    public ScheduledFuture<?> getVideoInfoFuture() {
        return videoInfoFuture;
    }

    private File root(StorageType storageType) {
        // External falls back to the private files folder when getExternalFilesDir returns null,
        // so both storage types can then resolve to the same root.
        File external = storageType == StorageType.External ? context.getExternalFilesDir(null) : null;
        return new File(external != null ? external : context.getFilesDir(), "jalvibex/generations");
    }

    private File dir(int generation, StorageType storageType) {
        File dir = new File(root(storageType), String.valueOf(generation));
        // Every path request creates the folder as a side effect, including loads and
        // getGenerationDir; an existing folder is fine since the mkdirs result is ignored.
        dir.mkdirs();
        return dir;
    }

    /** The generation's folder in whichever storage holds it (internal first). */
    private File existingDir(int generation) {
        File internal = new File(root(StorageType.Internal), String.valueOf(generation));
        // When no internal folder exists the external path is returned whether or not it exists,
        // so callers can get a path to a missing folder.
        return internal.isDirectory() ? internal : new File(root(StorageType.External), String.valueOf(generation));
    }

    private String path(int generation, StorageType storageType, String name) {
        return new File(dir(generation, storageType), name).getPath();
    }

    private static <T> T read(String path, Class<T> type) throws IOException {
        // Gson returns null for an empty file, and a missing file makes FileUtils throw an
        // IOException.
        return new Gson().fromJson(FileUtils.readFileToString(new File(path), StandardCharsets.UTF_8), type);
    }

    private static void write(String path, Object value) throws IOException {
        // Replaces any earlier content, since append is false, and FileUtils creates missing
        // parent folders.
        FileUtils.write(new File(path), new Gson().toJson(value), StandardCharsets.UTF_8, false);
    }

    /** Stores what a recorded report is, which makes the generation. */
    public void saveSendBundleInfo(int generation, StorageType storageType, SendBundleInfo info) throws IOException {
        write(path(generation, storageType, "bundle_info.json"), info);
    }

    public SendBundleInfo loadSendBundleInfo(int generation, StorageType storageType) throws IOException {
        return read(path(generation, storageType, "bundle_info.json"), SendBundleInfo.class);
    }

    public void saveCreateIssueRequest(int generation, StorageType storageType, CreateIssueRequest request) throws IOException {
        write(path(generation, storageType, "create_issue.json"), request);
    }

    public CreateIssueRequest loadCreateIssueRequest(int generation, StorageType storageType) throws IOException {
        return read(path(generation, storageType, "create_issue.json"), CreateIssueRequest.class);
    }

    public void saveSessionId(int generation, String sessionId) throws IOException {
        // Goes through existingDir, so the session id is written beside the generation's files in
        // whichever storage holds them rather than in a fixed one.
        FileUtils.write(new File(existingDir(generation), "session_id"), sessionId, StandardCharsets.UTF_8, false);
    }

    /** Deletes the generation from both storages; true when nothing of it is left. */
    public boolean removeGeneration(int generation) {
        boolean removed = true;
        // Both storages are cleared because no storage type is passed in; deleteQuietly swallows
        // errors, so success is judged by whether each folder still exists afterwards.
        for (StorageType storageType : StorageType.values()) {
            File dir = new File(root(storageType), String.valueOf(generation));
            FileUtils.deleteQuietly(dir);
            removed &= !dir.exists();
        }
        return removed;
    }

    /** The session's fragments in the generation's folder, in order of their index. */
    public String[] getVideoFragments(int generation, String sessionId) {
        ArrayList<String> fragments = new ArrayList<>();
        // listFiles returns null for a missing or unreadable folder, which is treated as having no
        // fragments.
        File[] files = existingDir(generation).listFiles();
        for (File file : files == null ? new File[0] : files) {
            // A file needs both the session prefix and a numeric .mp4 suffix, so the merged video,
            // named sessionId.mp4 with no underscore after the id, is left out.
            if (file.getName().startsWith(sessionId + "_") && getFragmentIndex(file.getPath()) >= 0) {
                fragments.add(file.getPath());
            }
        }
        Collections.sort(fragments, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Compares the numeric index rather than the text, so _9 sorts before _10, which a
                // string sort would put the other way round.
                return Long.compare(getFragmentIndex(a), getFragmentIndex(b));
            }
        });
        return fragments.toArray(new String[0]);
    }

    /** The number after the last "_" of a fragment's name (its start time); -1 for other names. */
    public static long getFragmentIndex(String path) {
        Matcher matcher = FRAGMENT_INDEX.matcher(path);
        // A digit run too long for a long makes parseLong throw NumberFormatException.
        return matcher.find() ? Long.parseLong(matcher.group(1)) : -1;
    }

    /** Counts the uploads from each storage, in the debug log. */
    public synchronized void onBundleUploaded(StorageType storageType) {
        Integer count = uploads.get(storageType);
        // The first upload from a storage sets its count to 1, and each later one adds one.
        uploads.put(storageType, count == null ? 1 : count + 1);
        Logger.debug(TAG, "Bundles uploaded from " + storageType + ": " + uploads.get(storageType), true);
    }

    public boolean hasScreenshot(int generation, StorageType storageType) {
        // isFile is false for a missing path or for a folder; building the path still creates the
        // generation folder.
        return new File(getScreenshotFilePath(generation, storageType)).isFile();
    }

    public String getGenerationDir(int generation, StorageType storageType) {
        return dir(generation, storageType).getPath();
    }

    /** The merged video, named for the current session as the manifest names it. */
    public String getVideoFilePath(int generation, StorageType storageType) {
        // The session id is read from the ServiceRegistry config at call time, so calls made in
        // different sessions give different paths for the same generation.
        return path(generation, storageType, getVideoFileName(ServiceRegistry.getInstance().getConfig().getSessionId()));
    }

    public String getBundleFilePath(int generation, StorageType storageType) {
        return path(generation, storageType, "bundle.zip");
    }

    public String getManifestFilePath(int generation, StorageType storageType) {
        return path(generation, storageType, "manifest.json");
    }

    public String getTouchesFilePath(int generation, StorageType storageType) {
        return path(generation, storageType, getTouchesFileName());
    }

    public String getSystemTracesFilePath(int generation, StorageType storageType) {
        return path(generation, storageType, getSystemTracesFileName());
    }

    public String getUserTracesFilePath(int generation, StorageType storageType) {
        return path(generation, storageType, getUserTracesFileName());
    }

    public String getSystemEventsFilePath(int generation, StorageType storageType) {
        return path(generation, storageType, getSystemEventsFileName());
    }

    public String getUserEventsFilePath(int generation, StorageType storageType) {
        return path(generation, storageType, getUserEventsFileName());
    }

    public String getLogsFilePath(int generation, StorageType storageType) {
        return path(generation, storageType, getLogsFileName());
    }

    public String getNetworkEventsFilePath(int generation, StorageType storageType) {
        return path(generation, storageType, getNetworkEventsFileName());
    }

    public String getInternalLogsFilePath(int generation, StorageType storageType) {
        return path(generation, storageType, getInternalLogsFileName());
    }

    public String getCrashFilePath(int generation, StorageType storageType) {
        return path(generation, storageType, getCrashFileName());
    }

    public String getScreenshotFilePath(int generation, StorageType storageType) {
        return path(generation, storageType, getScreenshotFileName());
    }

    public static String getVideoFileName(String sessionId) {
        return sessionId + ".mp4";
    }

    public static String getScreenshotFileName() {
        return "screenshot.jpg";
    }

    public static String getTouchesFileName() {
        return "touches.json";
    }

    public static String getSystemTracesFileName() {
        return "system_traces.json";
    }

    public static String getUserTracesFileName() {
        return "user_traces.json";
    }

    public static String getSystemEventsFileName() {
        return "system_events.json";
    }

    public static String getUserEventsFileName() {
        return "user_events.json";
    }

    public static String getLogsFileName() {
        return "logs.txt";
    }

    public static String getInternalLogsFileName() {
        return "internal_logs.txt";
    }

    public static String getNetworkEventsFileName() {
        return "network_events.json";
    }

    public static String getCrashFileName() {
        return "crash.json";
    }
}
