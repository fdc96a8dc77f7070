/*
 * Runs PrepareAndSendBundleTask under Robolectric against an in-process SdkServer and checks three
 * things: which bundle states each generation passes through, what the server receives, and what
 * stays on disk. Each test builds FormBundle generations with generation() and runs them through
 * send(). The listener in send() appends every state change and error to the shared events list as
 * "number state" strings. The tests then assert on that list, on the server's recorded issue
 * requests and uploads, and on the stored generation directory. Connectivity is switched off and
 * back on through the Robolectric shadow of ConnectivityManager.
 */
package com.jalvibex.library.task.createsession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.attachment.CustomAttachment;
import com.jalvibex.library.attachment.Report;
import com.jalvibex.library.data.CrashInfo;
import com.jalvibex.library.data.GenerationInfo;
import com.jalvibex.library.data.GenerationInfo.State;
import com.jalvibex.library.data.SendBundleInfo;
import com.jalvibex.library.data.StorageType;
import com.jalvibex.library.data.VideoInfo;
import com.jalvibex.library.data.VideoInfoItem;
import com.jalvibex.library.events.serialization.EventsSerializer;
import com.jalvibex.library.SendException;
import com.jalvibex.library.resourcestore.ResourceStoreManager;
import com.jalvibex.library.send.SendListener;
import com.jalvibex.library.send.SendManager;
import com.jalvibex.library.task.AsyncTaskResult;
import com.jalvibex.library.util.FileUtils;
import com.jalvibex.stub.SdkServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class PrepareAndSendBundleTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the listener in send() in callback order and compared as a whole list, so both the
     * sequence and the number of callbacks matter. A test that sends twice must clear it between
     * runs.
     */
    private final List<String> events = new ArrayList<>();
    private SdkServer server;
    private ResourceStoreManager store;
    private ConnectivityManager connectivity;
    /**
     * The network that was active at setUp, kept so a test that removes connectivity can restore
     * the same one later.
     */
    private NetworkInfo network;

    @Before
    public void setUp() throws Exception {
        server = new SdkServer();
        server.apps.put("app-token", new SdkServer.App("android"));
        // The URL is set and the registry initialised before createSession, so the session is
        // opened against this test's server with the token registered just above.
        SendManager.getInstance().setServerUrl(server.url());
        store = ServiceRegistry.init(app).getResourceStore();
        SendManager.getInstance().createSession("app-token", false);
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        network = connectivity.getActiveNetworkInfo();
    }

    @After
    public void tearDown() {
        // Stops the server; the next setUp starts a new one with empty upload and issue lists.
        server.close();
    }

    /** A recorded crash report waiting in FormBundle. */
    private GenerationInfo generation(int number, boolean notifyOnUploadError) throws Exception {
        // Saves a crash SendBundleInfo under the given number in internal storage, then returns a
        // FormBundle GenerationInfo with the same number and StorageType. That shared number and
        // storage type are what link the two.
        SendBundleInfo info = new SendBundleInfo();
        info.Type = Report.Type.Crash;
        // The exception's class supplies the signature prefix "java.lang.IllegalStateException at
        // " that the first test expects.
        info.CrashInfo = new CrashInfo(Thread.currentThread(), new IllegalStateException("boom"), false);
        info.VideoInfo = new VideoInfo();
        // Becomes the manifest id; for example, generation 1 yields "bundle-1".
        info.VideoInfo.bundleId = "bundle-" + number;
        // With no items registered, the manifest reports NoVideoRecorded. The events test
        // registers one fragment before calling this method.
        info.VideoInfo.items.putAll(ServiceRegistry.getInstance().getRecordingSession().getVideoInfoItems());
        store.saveSendBundleInfo(number, StorageType.Internal, info);
        GenerationInfo generation = new GenerationInfo();
        generation.BundleState = State.FormBundle;
        generation.Generation = number;
        generation.StorageType = StorageType.Internal;
        // Chooses the upload-error path: true lets a failed upload still go on to Cleanup and
        // Complete, while false leaves the generation in UploadBundle.
        generation.NotifyServerOnBundleUploadError = notifyOnUploadError;
        return generation;
    }

    private AsyncTaskResult<Boolean> send(GenerationInfo... generations) throws Exception {
        PrepareAndSendBundleTask task = new PrepareAndSendBundleTask("app-token", Arrays.asList(generations));
        // Every report gets one custom attachment, which appears in the zip as
        // attachments/notes.txt and as the manifest's first file entry.
        task.setAttachmentsProvider(report -> new ArrayList<>(Arrays.asList(new CustomAttachment("Notes", "notes.txt", "hi".getBytes(StandardCharsets.UTF_8)))));
        task.setListener(new SendListener() {
            @Override
            public void onStateChanged(GenerationInfo generation) {
                events.add(generation.Generation + " " + generation.BundleState);
            }

            @Override
            public void onError(GenerationInfo generation, SendBundleInfo info, Throwable error) {
                // A null error, or a null reason from Reason.from, prints as "error null", which
                // is what the last test expects for generation 3.
                events.add(generation.Generation + " error " + (error == null ? null : SendException.Reason.from(error)));
            }
        });
        // Blocks for at most 30 seconds; a hung task fails with a TimeoutException instead of
        // stalling the run.
        return task.execute().get(30, TimeUnit.SECONDS);
    }

    private boolean stored(int number) {
        // The generation's directory under the app files dir; Cleanup is expected to remove it.
        return new File(app.getFilesDir(), "jalvibex/generations/" + number).exists();
    }

    @Test
    public void formBundleGoesThroughCreateIssueAndUploadToComplete() throws Exception {
        assertTrue(send(generation(1, false)).getResult());

        // One callback per state after FormBundle; the starting FormBundle state itself is not
        // reported.
        assertEquals(Arrays.asList("1 CreateIssue", "1 UploadBundle", "1 Cleanup", "1 Complete"), events);
        assertFalse(stored(1));
        byte[] zip = server.uploads.get(0);
        JSONObject issue = server.issueRequests.get(0);
        // The MD5 sent in the issue request matches the zip that was uploaded afterwards.
        assertEquals(SdkServer.md5(zip), issue.getString("bundle_md5"));
        assertTrue(issue.getJSONArray("signatures").getString(0).startsWith("java.lang.IllegalStateException at "));
        Map<String, String> entries = entries(zip);
        JSONObject manifest = new JSONObject(entries.get("manifest.json"));
        // The exact entry set: the event streams, logs, crash data, the manifest and the
        // attachment, with no video file.
        assertEquals(new HashSet<>(Arrays.asList("attachments/notes.txt", "manifest.json", "touches.json", "system_traces.json",
                "user_traces.json", "system_events.json", "user_events.json", "logs.txt", "internal_logs.txt",
                "network_events.json", "crash.json")), entries.keySet());
        assertEquals("bundle-1", manifest.getString("id"));
        assertEquals("attachments/notes.txt", manifest.getJSONArray("files").getJSONObject(0).getString("filename"));
        assertEquals("NoVideoRecorded", manifest.getString("no_video_reason"));
    }

    /** The zip's entries by name, as text. */
    private static Map<String, String> entries(byte[] zip) throws Exception {
        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            // Reads entries in stream order; readAllBytes stops at the end of the current entry. A
            // repeated name keeps only the last content read.
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                entries.put(entry.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return entries;
    }

    @Test
    public void eventsOfARecordedFragmentReachTheGenerationsStreams() throws Exception {
        ServiceRegistry registry = ServiceRegistry.getInstance();
        // Matches the 5 passed to generation() below, so the recorded events go to the streams of
        // the generation that is sent.
        registry.getOptions().generation = 5;
        EventsSerializer serializer = registry.getEventsSerializer();
        long start = System.currentTimeMillis();
        // as VideoSegmentSwitcher opens and closes a fragment
        String path = registry.getFileStorage().createVideoFilePath(start, registry.getOptions().getEventId(), true);
        registry.getEventsRecorder().startFragment(path, start, false);
        VideoInfoItem item = new VideoInfoItem(start, false, registry.getOptions().getVideoSettings(), registry.getDisplaySettings());
        registry.getRecordingSession().getVideoInfoItems().put(path, item);
        FileUtils.prepareFile(new File(path), true);
        // The touch at +10 and the user event at +20 both fall inside the fragment, which runs
        // from start to start+30.
        serializer.add(EventsSerializer.Kind.Touch, start + 10, "tap");
        serializer.add(EventsSerializer.Kind.UserEvent, start + 20, "paid");
        item.DurationMs = 30L;
        // After the fragment is finished, the touch added at start+25 is left out of touches.json
        // even though its time lies inside the window.
        registry.getEventsRecorder().finishFragment(start + 30);
        serializer.add(EventsSerializer.Kind.Touch, start + 25, "outside");

        assertTrue(send(generation(5, false)).getResult());

        byte[] zip = server.uploads.get(0);
        Map<String, String> entries = entries(zip);
        // Times are relative to the fragment start: start+10 becomes t 10 and start+20 becomes t
        // 20.
        assertEquals("[{\"t\":10,\"e\":\"tap\"}]", entries.get("touches.json"));
        assertEquals("[{\"t\":20,\"e\":\"paid\"}]", entries.get("user_events.json"));
    }

    @Test
    public void withoutNetworkTheStateIsKeptAndNetworkUnavailableReported() throws Exception {
        // No active network from the outset, so the task stops at CreateIssue and sends no issue
        // request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GenerationInfo generation = generation(2, false);

        send(generation);

        assertEquals(Arrays.asList("2 CreateIssue", "2 error NetworkUnavailable"), events);
        assertEquals(State.CreateIssue, generation.BundleState);
        // The formed bundle file stays on disk for a later attempt.
        assertTrue(new File(store.getBundleFilePath(2, StorageType.Internal)).isFile());
        assertTrue(server.issueRequests.isEmpty());
    }

    @Test
    public void failedUploadIsRetriedUnlessTheServerIsToBeNotified() throws Exception {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The first send runs without network, so both generations stop at CreateIssue with their
        // bundle files kept, as the previous test shows.
        GenerationInfo kept = generation(3, false);
        GenerationInfo notified = generation(4, true);
        send(kept, notified);
        for (int number : new int[]{3, 4}) {   // the bundle no longer matches the MD5 its issue is created with
            // Appending one byte changes each bundle file after it was formed; server.uploads
            // stays empty afterwards.
            Files.write(Paths.get(store.getBundleFilePath(number, StorageType.Internal)), new byte[]{1}, StandardOpenOption.APPEND);
        }
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Only callbacks from the second run are compared.
        events.clear();

        // The overall result is true even though generation 3 failed its upload.
        assertTrue(send(kept, notified).getResult());

        // Generations run in list order. Both move on to UploadBundle; generation 3 then errors
        // with a null reason and stops, while generation 4, flagged to notify the server, goes on
        // to Cleanup and Complete.
        assertEquals(Arrays.asList("3 UploadBundle", "3 error null", "4 UploadBundle", "4 Cleanup", "4 Complete"), events);
        assertEquals(State.UploadBundle, kept.BundleState);
        assertTrue(stored(3));
        assertFalse(stored(4));
        assertTrue(server.uploads.isEmpty());
    }
}
