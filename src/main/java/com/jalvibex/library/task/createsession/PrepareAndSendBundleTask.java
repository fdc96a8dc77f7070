/*
 * Turns each saved report generation into a zipped bundle and sends it. It moves each
 * GenerationInfo through the states FormBundle, CreateIssue, UploadBundle, Cleanup and Complete on
 * an AsyncTask background thread. For a FormBundle generation it merges the video fragments,
 * writes the manifest, event, log, crash and attachment files, zips them, hashes the zip and
 * stores the issue request. Sending then waits for a session, posts the issue request and uploads
 * the zip to the endpoint the server returns. State changes and failures go to the optional
 * SendListener, and one session response is shared across all generations of a run.
 */
package com.jalvibex.library.task.createsession;

import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.jalvibex.library.Jalvibex;
import com.jalvibex.library.JalvibexInternalAdapter;
import com.jalvibex.library.JalvibexUnityAdapter;
import com.jalvibex.library.attachment.AttachmentUtils;
import com.jalvibex.library.attachment.CustomAttachment;
import com.jalvibex.library.attachment.Report;
import com.jalvibex.library.attachment.ReportAttachmentsProvider;
import com.jalvibex.library.json.JsonUtils;
import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.SendException;
import com.jalvibex.library.data.GenerationInfo;
import com.jalvibex.library.data.NoVideoReason;
import com.jalvibex.library.data.SendBundleInfo;
import com.jalvibex.library.data.StorageType;
import com.jalvibex.library.data.VideoInfoItem;
import com.jalvibex.library.Configuration;
import com.jalvibex.library.events.serialization.EventsSerializer;
import com.jalvibex.library.resourcestore.ResourceStoreManager;
import com.jalvibex.library.send.SendListener;
import com.jalvibex.library.send.SendManager;
import com.jalvibex.library.serverapi.AmazonService;
import com.jalvibex.library.serverapi.JalvibexService;
import com.jalvibex.library.serverapi.data.CreateIssueRequest;
import com.jalvibex.library.serverapi.data.CreateIssueResponse;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;
import com.jalvibex.library.serverapi.data.LogAttrs;
import com.jalvibex.library.serverapi.data.Manifest;
import com.jalvibex.library.serverapi.data.Stream;
import com.jalvibex.library.serverapi.data.network.NetworkStatus;
import com.jalvibex.library.task.AsyncTaskResult;
import com.jalvibex.library.util.StringUtils;
import com.jalvibex.library.util.Logger;
import com.jalvibex.library.util.CollectionUtils;
import com.jalvibex.library.util.DateUtils;
import com.jalvibex.library.util.ZipUtils;
import com.jalvibex.library.video.VideoEditor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each instance runs once as an AsyncTask, and it updates the generations list in place, so the
 * caller sees each generation's last BundleState after the task ends. The result is false when
 * there is no create-session task or the session is invalid. Otherwise it holds the last error
 * caught, or true when nothing failed.
 */
public class PrepareAndSendBundleTask extends AsyncTask<Void, Void, AsyncTaskResult<Boolean>> {

    private static final String TAG = "b";

    /**
     * Application token written into every issue request, both when the request is built and again
     * just before each send.
     */
    private final String appToken;

    /**
     * Generations are processed in list order; this task writes their BundleState and
     * CreateIssueResponse fields.
     */
    private final List<GenerationInfo> generations;

    /**
     * One editor instance is reused for every generation's merge or info collection.
     */
    private final VideoEditor videoEditor = new VideoEditor();

    /**
     * Volatile so that a listener set from another thread is seen by doInBackground; it may be
     * null, and every callback site checks for that.
     */
    private volatile SendListener listener;

    /**
     * Volatile for the same reason as the listener; when it is null, attachments come only from
     * the Unity adapter, and only if the SDK type is unity.
     */
    private volatile ReportAttachmentsProvider attachmentsProvider;

    public PrepareAndSendBundleTask(String appToken, List<GenerationInfo> generations) {
        this.appToken = appToken;

        this.generations = generations;
    }

    public void setAttachmentsProvider(ReportAttachmentsProvider attachmentsProvider) {
        this.attachmentsProvider = attachmentsProvider;
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected AsyncTaskResult<Boolean> doInBackground(Void... params) {
        // Stays null unless a generation fails or the session is invalid; each failure overwrites
        // it, so the last one wins.
        AsyncTaskResult<Boolean> taskResult = null;
        // Kept outside the loop so that a valid session fetched for one generation is reused by
        // the following ones without waiting again.
        CreateSessionResponse createSessionResponse = null;

        for (GenerationInfo generationInfo : generations) {
            // This task does not send SaveData generations and leaves them untouched.
            if (generationInfo.BundleState == GenerationInfo.State.SaveData)
                continue;

            SendBundleInfo sendBundleInfo = null;
            CreateIssueRequest createIssueRequest = null;
            try {
                ServiceRegistry serviceRegistry = ServiceRegistry.getInstance();
                ResourceStoreManager resourceStoreManager = serviceRegistry.getResourceStore();

                // The state checks below run one after another within a single iteration. A
                // generation can therefore go from FormBundle through CreateIssue and UploadBundle
                // to Cleanup in one pass, or resume at whatever state an earlier run left it in.
                if (generationInfo.BundleState == GenerationInfo.State.FormBundle) {
                    // Ensure that gets video info was finished
                    ScheduledFuture GetVideoInfoTask = serviceRegistry.getResourceStore().getVideoInfoFuture();
                    if (GetVideoInfoTask != null) {
                        // get() blocks until the video info task ends; if that task threw, the
                        // ExecutionException reaches the catch below and this generation is
                        // reported as failed.
                        GetVideoInfoTask.get();
                    }
                    sendBundleInfo = resourceStoreManager.loadSendBundleInfo(generationInfo.Generation, generationInfo.StorageType);
                    // Only NDK crashes get this repair, and the restored end timestamp must be in
                    // place before prepareMovie trims the video.
                    if (sendBundleInfo.CrashInfo != null && sendBundleInfo.CrashInfo.isNdkCrash) {
                        // Restore the end timestamp of the last video fragment for an NDK crash
                        restoreLastFragmentDuration(sendBundleInfo);
                    }
                    VideoEditor.MovieInfo movieInfo = prepareMovie(sendBundleInfo, generationInfo);
                    // A null result, which prepareMovie returns when storage is critical, skips
                    // sending and moves the generation straight to Cleanup.
                    if (movieInfo != null) {
                        Logger.debug(TAG, MessageFormat.format("MovieInfo with start timestamp {0}; end timestamp {1}", movieInfo.startTimestamp, movieInfo.endTimestamp), true);
                        createIssueRequest = buildCreateIssueRequest(movieInfo, sendBundleInfo);

                        // Writes the zip that computeBundleMd5 reads next, so these two steps must
                        // stay in this order.
                        writeBundleFiles(sendBundleInfo, movieInfo, generationInfo.Generation, generationInfo.StorageType, createIssueRequest);

                        createIssueRequest.bundle_md5 = computeBundleMd5(generationInfo);
                        // Saved after bundle_md5 is set, so that a later run which finds this
                        // generation in CreateIssue or UploadBundle can reload it at the null
                        // check further down.
                        resourceStoreManager.saveCreateIssueRequest(generationInfo.Generation, generationInfo.StorageType, createIssueRequest);

                        String sessionId = serviceRegistry.getConfig().getSessionId();
                        // The current session id is stored per generation next to its request.
                        resourceStoreManager.saveSessionId(generationInfo.Generation, sessionId);

                        generationInfo.BundleState = GenerationInfo.State.CreateIssue;
                        if (null != listener) {
                            listener.onStateChanged(generationInfo);
                        }
                    } else {
                        generationInfo.BundleState = GenerationInfo.State.Cleanup;
                        if (null != listener) {
                            listener.onStateChanged(generationInfo);
                        }
                    }
                }

                // Skipped for states that isSendingFinished treats as finished, so those
                // generations only reach the cleanup check.
                if (!GenerationInfo.State.isSendingFinished(generationInfo.BundleState)) {
                    // With no network the generation keeps its current state and is reported with
                    // reason NetworkUnavailable, and the loop moves on to the next one.
                    if (serviceRegistry.getNetworkMonitor().getNetworkStatus(serviceRegistry.getContext()) == NetworkStatus.NotReachable) {
                        if (listener != null) {
                            listener.onError(generationInfo, null, new SendException("Network is unavailable")
                                    .withReason(SendException.Reason.NetworkUnavailable));
                        }
                        continue;
                    } else if (null != createSessionResponse && null != createSessionResponse.result) {
                        // we have valid createSessionResponse from previous generation, reuse it
                    } else {
                        // Without a create-session task there is no session to wait for, so the
                        // whole run returns false at once and later generations are left
                        // unprocessed.
                        CreateSessionTask createSessionTask = SendManager.getInstance().getCreateSessionTask();
                        if (createSessionTask == null) {
                            return new AsyncTaskResult<>(false);
                        }
                        // Ensure that session was created or skip sending of crash
                        createSessionTask.get();
                        // After the blocking get() on the session task, this reads the response
                        // stored in the session manager. A null response or result counts as a
                        // session failure for this generation only.
                        createSessionResponse = serviceRegistry.getSessionManager().getCreateSessionResponse();
                        if (null != createSessionResponse && null != createSessionResponse.result) {
                            // we have valid createSessionResponse from task, use it
                            if (createSessionResponse.result.isInvalid) {
                                // An invalid session stops the loop, so the run ends with false
                                // and no further generation is sent or cleaned up.
                                taskResult = new AsyncTaskResult<>(false);
                                break;
                            }
                        } else {
                            // we haven't valid createSessionResponse from CreateSessionTask, skip this generation
                            if (listener != null) {
                                listener.onError(generationInfo, null,
                                        new SendException("Failed to initialize session.").withReason(
                                                SendException.Reason.SessionNotInitialized)
                                );
                            }
                            continue;
                        }
                    }

                    if (null == createIssueRequest) {
                        // Null when the bundle was formed in an earlier run, so the request saved
                        // then is loaded instead.
                        createIssueRequest = resourceStoreManager.loadCreateIssueRequest(generationInfo.Generation, generationInfo.StorageType);
                    }

                    // Tokens are set just before sending; the access token comes from the current
                    // session response, not from the saved request.
                    setTokens(createIssueRequest, createSessionResponse.result.access_token, appToken);

                    uploadBundle(createIssueRequest, generationInfo);
                }

                // Removal is attempted for every generation in Cleanup; Complete is only assigned
                // and reported when removal returned true and a listener is set.
                if (generationInfo.BundleState == GenerationInfo.State.Cleanup && resourceStoreManager.removeGeneration(generationInfo.Generation)) {
                    if (listener != null) {
                        // Event for notify about complete generation
                        generationInfo.BundleState = GenerationInfo.State.Complete;
                        if (listener != null) {
                            listener.onStateChanged(generationInfo);
                        }
                    }
                }
            } catch (Throwable ex) {
                try {
                    // Any throwable, including failures from the blocking get() calls, is reported
                    // through handleError and becomes the run's result; the loop then continues
                    // with the next generation.
                    taskResult = handleError(ex, generationInfo, sendBundleInfo);
                }catch (Exception e) {
                    Logger.error(TAG, "Failed to process error", e);
                    // If reporting fails as well, the original throwable is still kept as the
                    // result.
                    taskResult = new AsyncTaskResult<>(ex);
                }
            }
        }

        if (null == taskResult) {
            // No failure and no invalid session means success. This includes an empty list and
            // generations skipped for lack of network or session.
            taskResult = new AsyncTaskResult<>(true);
        }

        return taskResult;
    }

    /**
     * Gives the newest video fragment an end timestamp when an NDK crash left its duration unset,
     * using the end timestamp of the events recorded for that fragment. It does nothing when the
     * fragment map is empty, the item is missing, the duration is already set, or the events end
     * before the fragment starts. For example, a start of 5000 ms with an events end of 4000 ms is
     * rejected with a warning.
     */
    private static void restoreLastFragmentDuration(SendBundleInfo sendBundleInfo) throws IOException {
        ArrayList<String> keys = sendBundleInfo.VideoInfo.getKeys();
        if (keys.size() == 0) {
            return;
        }

        String path = findLatestFragment(keys);

        VideoInfoItem lastFragmentInfo = sendBundleInfo.VideoInfo.get(path);
        if (lastFragmentInfo == null) {
            Logger.warn(TAG, "Failed to restore duration because of null VideoInfoItem for fragment with path: " + path);
            return;
        }

        if (lastFragmentInfo.DurationMs != null) {
            Logger.debug(TAG, "Last fragment duration is already set for crash, no need to restore it", true);
            return;
        }

        // Only the last fragment's path is passed, so only its events decide the end timestamp.
        long eventsEndTimestamp = ServiceRegistry.getInstance().getEventsSerializer().getEndTimestamp(Collections.singletonList(path));

        if (eventsEndTimestamp < lastFragmentInfo.TimestampMs) {
            Logger.warn(TAG,
                    MessageFormat.format("Restored end timestamp {0} that is smaller than start timestamp {1}",
                            eventsEndTimestamp, lastFragmentInfo.TimestampMs));
            return;
        }

        lastFragmentInfo.setEndTimestamp(eventsEndTimestamp);
    }

    /**
     * Returns the key with the highest fragment index as parsed by ResourceStoreManager. For keys
     * with indices 2, 5 and 3 it returns the key with index 5. On equal indices the earlier key is
     * kept because the comparison is strict. The list must not be empty.
     */
    private static String findLatestFragment(List<String> keys) {
        String path = keys.get(0);

        for (int i = 1; i < keys.size(); i++) {
            String current = keys.get(i);

            if (ResourceStoreManager.getFragmentIndex(current) > ResourceStoreManager.getFragmentIndex(path)) {
                path = current;
            }
        }

        return path;
    }

    /**
     * Builds the movie info for one generation and merges its fragments into the video file unless
     * the device is unsupported. It returns null to drop the report when storage is critical.
     */
    private VideoEditor.MovieInfo prepareMovie(SendBundleInfo sendBundleInfo, GenerationInfo generationInfo) {
        VideoEditor.MovieInfo movieInfo;
        // Updated first because NoVideoReason is checked below.
        sendBundleInfo.updateNoVideoReason();

        Configuration config = ServiceRegistry.getInstance().getConfig();
        // Converts seconds to milliseconds; for example 60 s gives 60000 ms, and the 1000L makes
        // the multiplication long.
        long videoDurationMs = config.getMaxRecordingDuration() * 1000L;

        ResourceStoreManager resourceStoreManager = ServiceRegistry.getInstance().getResourceStore();
        String outputFilePath = resourceStoreManager.getVideoFilePath(generationInfo.Generation, generationInfo.StorageType);

        String[] videoFragments = resourceStoreManager.getVideoFragments(generationInfo.Generation, config.getSessionId());

        boolean hasCrashOrError = sendBundleInfo.Type == Report.Type.Crash || sendBundleInfo.Type == Report.Type.Error;
        // Crash and error reports are always kept; only other report types are dropped when
        // VideoEditor reports critical storage.
        if (!hasCrashOrError && VideoEditor.isStorageCritical(videoFragments, sendBundleInfo.VideoInfo)) {
            // critical level of storage space, drop report
            Log.w(Jalvibex.TAG, "Drop report because the level of disk memory is critical.");
            Logger.warn(TAG, "Drop report because the level of disk memory is critical.");
            return null;
        }

        // On an unsupported device, every fragment is flagged as having no video and only timing
        // info is collected; no merge is attempted.
        if (sendBundleInfo.NoVideoReason == NoVideoReason.UnsupportedDevice &&
                sendBundleInfo.VideoInfo != null) {
            for (Map.Entry<String, VideoInfoItem> entry : sendBundleInfo.VideoInfo.getEntries()) {
                VideoInfoItem videoInfoItem = entry.getValue();
                videoInfoItem.HasVideo = false;
            }
            movieInfo = videoEditor.collectMovieInfo(videoFragments, videoDurationMs, sendBundleInfo.VideoInfo);
        } else {
            try {
                boolean isNdkCrash = sendBundleInfo.CrashInfo != null && sendBundleInfo.CrashInfo.isNdkCrash;

                // Merging writes outputFilePath, the same path writeBundleFiles later adds to the
                // zip when movieInfo.hasVideo is true.
                movieInfo = videoEditor.mergeAndTrimFromStart(
                        videoFragments,
                        outputFilePath,
                        videoDurationMs,
                        sendBundleInfo.VideoInfo,
                        isNdkCrash
                );
            } catch (Exception e) {
                Logger.error(TAG, "Failed to perform VideoEditor.mergeAndTrimFromStart() method", e);
                // If merging throws, info is collected without a merged file, so the report is
                // still built.
                movieInfo = videoEditor.collectMovieInfo(
                        videoFragments, videoDurationMs, sendBundleInfo.VideoInfo);
            }
        }
        return movieInfo;

    }

    /**
     * Notifies the listener of the failure and wraps it as the task result; it never rethrows.
     */
    private AsyncTaskResult<Boolean> handleError(Throwable ex, GenerationInfo generationInfo, SendBundleInfo sendBundleInfo) {
        if (null != listener) {
            listener.onError(generationInfo, sendBundleInfo, ex);
        }
        return new AsyncTaskResult<>(ex);
    }

    /**
     * Hashes the zipped bundle with MD5 and returns the digest Base64 encoded without line breaks,
     * so the 16-byte digest becomes a 24-character string. Returns null when MD5 is unavailable or
     * reading fails, and that null is then stored as bundle_md5.
     */
    private static String computeBundleMd5(GenerationInfo generationInfo) {

        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Logger.error(TAG, "No MD5 algorithm", e);
            return null;
        }

        ResourceStoreManager resourceStoreManager = ServiceRegistry.getInstance().getResourceStore();
        String bundleFilePath = resourceStoreManager.getBundleFilePath(generationInfo.Generation, generationInfo.StorageType);

        FileInputStream fileInputStream = null;
        BufferedInputStream bufferedInputStream = null;
        DigestInputStream digestInputStream = null;
        try {
            fileInputStream = new FileInputStream(bundleFilePath);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            digestInputStream = new DigestInputStream(bufferedInputStream, md);
            // Reading drives the hash: DigestInputStream updates md with every byte read, so the
            // loop body can stay empty.
            byte[] bytes = new byte[8192];
            //noinspection StatementWithEmptyBody
            while (digestInputStream.read(bytes) != -1) {
            }
        } catch (IOException e) {
            Logger.error(TAG, "Message digest calculation failed", e);
            return null;
        } finally {
            // Streams are closed from the outermost inward, and close failures are ignored.
            try {
                if (digestInputStream != null)
                    digestInputStream.close();
            } catch (IOException e) {
            }
            try {
                if (bufferedInputStream != null)
                    bufferedInputStream.close();
            } catch (IOException e) {
            }
            try {
                if (fileInputStream != null)
                    fileInputStream.close();
            } catch (IOException e) {
            }
        }

        // Only reached after the whole file has been read without error.
        byte[] hash = md.digest();
        return Base64.encodeToString(hash, Base64.NO_WRAP);
    }

    /**
     * Performs the two network steps of a send, each guarded by the current BundleState, so a
     * generation left in UploadBundle skips the issue request. The first step posts the issue
     * request and stores the response with its upload endpoint. The second uploads the zip there
     * and moves the generation to Cleanup.
     */
    private void uploadBundle(CreateIssueRequest createIssueRequest, GenerationInfo generationInfo) throws IOException, SendException {
        JalvibexService apiService = SendManager.getInstance().getRetrofit().create(JalvibexService.class);

        File bundleFile = new File(ServiceRegistry.getInstance().getResourceStore().getBundleFilePath(generationInfo.Generation, generationInfo.StorageType));

        if (generationInfo.BundleState == GenerationInfo.State.CreateIssue) {
            // The size is taken from the zip on disk at send time.
            createIssueRequest.bundle_size = bundleFile.length();

            Call<CreateIssueResponse> createIssue = apiService.createIssueStep1(createIssueRequest);

            Response<CreateIssueResponse> response = createIssue.execute();
            CreateIssueResponse createIssueResult = response.body();
            // A failed HTTP status, ok being false or an error object each hand off to
            // handleServerError, which may throw.
            if (!response.isSuccessful() || !createIssueResult.ok || createIssueResult.error != null) {
                handleServerError(generationInfo, createIssueRequest, response);
                return;
            }

            generationInfo.CreateIssueResponse = createIssueResult;
            // Without an endpoint the generation stays in CreateIssue, so a later run repeats the
            // issue request.
            if (StringUtils.isNullOrEmpty(generationInfo.CreateIssueResponse.result.endpoint)) {
                Logger.warn(TAG, "Endpoint is null or empty in response " + generationInfo.CreateIssueResponse);
                return;
            }
            Logger.debug(TAG, "Endpoint for generation " + generationInfo.Generation + " is " + generationInfo.CreateIssueResponse.result.endpoint, true);

            generationInfo.BundleState = GenerationInfo.State.UploadBundle;
            if (null != listener) {
                listener.onStateChanged(generationInfo);
            }
        }

        if (generationInfo.BundleState == GenerationInfo.State.UploadBundle) {
            boolean amazonLoadFailed = false;

            IOException lastException = null;

            // A new client is built for each upload, with 60-second connect, read and write
            // timeouts, and both TLS and cleartext connections allowed.
            okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient.Builder()
                    .connectionSpecs(Arrays.asList(okhttp3.ConnectionSpec.MODERN_TLS, okhttp3.ConnectionSpec.CLEARTEXT))
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS).build();
            AmazonService amazonService = new AmazonService();

            // Upload bundle file to Amazon
            try {
                // The MD5 stored on the request is sent along with the upload.
                if (!amazonService.uploadBundle(okHttpClient, generationInfo.CreateIssueResponse.result.endpoint, bundleFile, "", createIssueRequest.bundle_md5).isSuccessful()) {
                    amazonLoadFailed = true;
                }
            } catch (IOException e) {
                // Mark the upload as failed, handled below
                amazonLoadFailed = true;
                // lastException stays null when the upload returned an unsuccessful response
                // instead of throwing, so the listener can receive a null error.
                lastException = e;
            }

            if (amazonLoadFailed) {
                // If the generation does not ask to notify the server on upload errors, the
                // failure is reported and the generation stays in UploadBundle. Otherwise the
                // failure is only logged, and handling continues as it would after a successful
                // upload.
                if (!generationInfo.NotifyServerOnBundleUploadError) {
                    if (null != listener) {
                        listener.onError(generationInfo, null, lastException);
                    }
                    return;
                } else {
                    Logger.error(TAG, "Loading to Amazon failed", lastException);
                }
            }

            Logger.debug(TAG, MessageFormat.format("Loaded bundleFile ( {0} B) for generation {1} to {2}", bundleFile.length(), generationInfo.Generation, generationInfo.CreateIssueResponse.result.endpoint), true);

            // The store is told about the upload for this storage type before the state moves to
            // Cleanup.
            ServiceRegistry.getInstance().getResourceStore().onBundleUploaded(generationInfo.StorageType);
            // Move on to cleanup after the upload attempt
            generationInfo.BundleState = GenerationInfo.State.Cleanup;
            if (null != listener) {
                listener.onStateChanged(generationInfo);
            }
        }
    }

    /**
     * Decides what a rejected issue request means. With no error object, or an error code not
     * listed here, it throws a SendException built from the response. Listed codes are handled
     * here, and all except 14002 move the generation to Cleanup, so it is removed without
     * uploading.
     */
    private void handleServerError(GenerationInfo generationInfo, CreateIssueRequest createIssueRequest, Response<CreateIssueResponse> response) throws SendException {
        boolean sendCleanupEvent = true;
        // The body can be null for a failed HTTP status; then only the error body text reaches the
        // message.
        com.jalvibex.library.serverapi.data.Error error = response.body() != null ? response.body().error : null;

        if (error == null) {
            throw new SendException(buildErrorMessage(response, error));
        }

        switch (error.code) {
            case 14002: {
                // Session is unknown to the server, reset the stored session
                ServiceRegistry.getInstance().getSessionManager().setCreateSessionResponse((CreateSessionResponse) null);
                if (null != listener) {
                    listener.onError(generationInfo, null,
                            new SendException("Session not found.").withReason(
                                    SendException.Reason.SessionNotInitialized)
                    );
                }
                sendCleanupEvent = false;
                break;
            }
            case 99099: {
                Logger.info(TAG, "Server asked to kill SDK");
                ServiceRegistry.getInstance().selfDestruct();
                break;
            }
            case 12003: {
                Logger.debug(TAG, "Server asked not upload and drop the issue", true);
                break;
            }
            case 12004: {
                Logger.debug(TAG, "Server asked not upload and drop the crash", true);
                // This request's signatures are added to the ignored set in the crash signature
                // store.
                ServiceRegistry.getInstance().getCrashSignatureStore().addIgnoredSignatures(createIssueRequest.signatures);
                break;
            }
            case 99098: {
                CreateSessionTask.handleUnsupportedSdk();
                break;
            }
            default: {
                throw new SendException(buildErrorMessage(response, error));
            }
        }

        if (sendCleanupEvent) {
            // The server response is kept on the generation even though it carries an error.
            generationInfo.CreateIssueResponse = response.body();
            generationInfo.BundleState = GenerationInfo.State.Cleanup;
            if (null != listener) {
                listener.onStateChanged(generationInfo);
            }
        }
    }

    /**
     * Builds the message from the error object, a line separator, then the raw error body. For
     * example, with only an error body of {x} the result is PrepareAndSendBundleTask failed with
     * error: [error body: {x}]. A failure reading the body leaves that part out.
     */
    private String buildErrorMessage(Response<?> response, com.jalvibex.library.serverapi.data.Error error) {
        StringBuilder messageBuilder = new StringBuilder();

        if (null != error) {
            messageBuilder.append(error);
            messageBuilder.append(StringUtils.getLineSeparator());
        }

        try {
            if (response.errorBody() != null) {
                messageBuilder.append("error body: ");
                // string() reads and consumes the whole error body.
                messageBuilder.append(response.errorBody().string());
            }
        } catch (IOException ignored) {
        }

        return "PrepareAndSendBundleTask failed with error: [" + messageBuilder.toString() + "]";
    }

    private void setTokens(CreateIssueRequest request, String sessionToken, String applicationToken) {
        request.access_token = sessionToken;
        request.app_token = applicationToken;
    }

    /**
     * Starts from the request built by SendBundleInfo and sets the app token, creation time and
     * environment. The time is the movie end timestamp. A crash with no movie end uses the crash
     * timestamp, and if the chosen value is still 0 the current time is used; for example, a Bug
     * report with end 0 gets the current time.
     */
    private CreateIssueRequest buildCreateIssueRequest(VideoEditor.MovieInfo movieInfo, SendBundleInfo sendBundleInfo) {
        CreateIssueRequest createIssueRequest = sendBundleInfo.toCreateIssueRequest();

        createIssueRequest.app_token = appToken;

        long timeMs;
        // For a Crash report with a zero movie end, CrashInfo must be non-null.
        if (movieInfo.endTimestamp == 0 && sendBundleInfo.Type == Report.Type.Crash) {
            timeMs = sendBundleInfo.CrashInfo.timestamp;
        } else {
            timeMs = movieInfo.endTimestamp;
        }
        if (timeMs == 0) {
            timeMs = System.currentTimeMillis();
        }

        createIssueRequest.created_on = DateUtils.formatDate(timeMs);

        createIssueRequest.environment = sendBundleInfo.Environment;
        return createIssueRequest;
    }

    /**
     * Writes every file of the bundle into the generation directory and zips them into the bundle
     * file. Attachments, the manifest, event files and internal logs are always included. The
     * merged video is added only when movieInfo.hasVideo is true, the crash file only for non-Bug
     * reports with crash info, and the screenshot when one exists. It also sets has_jalvibex_error
     * on the request.
     */
    private void writeBundleFiles(SendBundleInfo sendBundleInfo, VideoEditor.MovieInfo movieInfo, int generation, StorageType storageType, CreateIssueRequest createIssueRequest) throws IOException {
        String serializedJsonString;
        ResourceStoreManager resourceStoreManager = ServiceRegistry.getInstance().getResourceStore();
        EventsSerializer eventSerialization = ServiceRegistry.getInstance().getEventsSerializer();

        List<ZipUtils.Entry> filesToDelete = new ArrayList<>();
        ArrayList<AttachmentUtils.SavedAttachment> customAttachments = collectAttachments(sendBundleInfo, generation, storageType, filesToDelete);
        // Checked once so that the manifest's screenshot stream and the screenshot zip entry
        // agree.
        boolean hasThumbnail = resourceStoreManager.hasScreenshot(generation, storageType);

        Manifest manifest = buildManifest(
                sendBundleInfo,
                movieInfo,
                customAttachments,
                hasThumbnail);

        JSONObject mainJsonObject = manifest.toJsonObject();
        serializedJsonString = JsonUtils.stringify(mainJsonObject);
        // The manifest file is overwritten, not appended to, in the platform default charset.
        FileUtils.write(new File(resourceStoreManager.getManifestFilePath(generation, storageType)), serializedJsonString, Charset.defaultCharset(), false);

        String touchEvents = resourceStoreManager.getTouchesFilePath(generation, storageType);
        // Every event writer below gets the same fragment info and movie start timestamp.
        eventSerialization.writeTouches(movieInfo.fragmentInfo, movieInfo.startTimestamp, touchEvents);

        String sysTraces = resourceStoreManager.getSystemTracesFilePath(generation, storageType);
        eventSerialization.writeSystemTraces(movieInfo.fragmentInfo, movieInfo.startTimestamp, sysTraces);

        String userTraces = resourceStoreManager.getUserTracesFilePath(generation, storageType);
        eventSerialization.writeUserTraces(movieInfo.fragmentInfo, movieInfo.startTimestamp, userTraces);

        String systemEvents = resourceStoreManager.getSystemEventsFilePath(generation, storageType);
        eventSerialization.writeSystemEvents(movieInfo.fragmentInfo, movieInfo.startTimestamp, systemEvents);

        String userEvents = resourceStoreManager.getUserEventsFilePath(generation, storageType);
        eventSerialization.writeUserEvents(movieInfo.fragmentInfo, movieInfo.startTimestamp, userEvents);

        String logs = resourceStoreManager.getLogsFilePath(generation, storageType);
        eventSerialization.writeLogs(movieInfo.fragmentInfo, movieInfo.startTimestamp, logs);

        String networkEvents = resourceStoreManager.getNetworkEventsFilePath(generation, storageType);
        eventSerialization.writeNetworkEvents(movieInfo.fragmentInfo, movieInfo.startTimestamp, networkEvents);

        String internalLogs = resourceStoreManager.getInternalLogsFilePath(generation, storageType);
        // The internal log writer's return value becomes has_jalvibex_error on the request, which
        // the caller saves after this method returns.
        createIssueRequest.has_jalvibex_error = eventSerialization.writeInternalLogs(internalLogs);

        // These entries, together with the attachment entries added earlier, are what gets zipped
        // at the end.
        filesToDelete.addAll(CollectionUtils.toList(new ZipUtils.Entry[]{
                new ZipUtils.Entry(resourceStoreManager.getManifestFilePath(generation, storageType)),
                new ZipUtils.Entry(touchEvents),
                new ZipUtils.Entry(sysTraces),
                new ZipUtils.Entry(userTraces),
                new ZipUtils.Entry(systemEvents),
                new ZipUtils.Entry(userEvents),
                new ZipUtils.Entry(logs),
                new ZipUtils.Entry(internalLogs),
                new ZipUtils.Entry(networkEvents)
        }));

        if (movieInfo.hasVideo) {
            filesToDelete.add(new ZipUtils.Entry(resourceStoreManager.getVideoFilePath(generation, storageType)));
        }

        // Bug reports carry no crash file; any other type without crash info only logs a warning.
        if (sendBundleInfo.Type != Report.Type.Bug) {
            if (sendBundleInfo.CrashInfo != null) {
                serializedJsonString = JsonUtils.stringify(sendBundleInfo.CrashInfo.toJsonObject());

                FileUtils.write(new File(resourceStoreManager.getCrashFilePath(generation, storageType)), serializedJsonString, Charset.defaultCharset(), false);

                filesToDelete.add(new ZipUtils.Entry(resourceStoreManager.getCrashFilePath(generation, storageType)));
            } else {
                Logger.warn(TAG, MessageFormat.format("sendBundleInfo.Type = {0}, but crash info is null", sendBundleInfo.Type));
            }
        }

        if (hasThumbnail) {
            filesToDelete.add(new ZipUtils.Entry(resourceStoreManager.getScreenshotFilePath(generation, storageType)));
        }

        ZipUtils.Entry[] filesToDeleteArray = filesToDelete.toArray(new ZipUtils.Entry[filesToDelete.size()]);
        // Zipping is the last step, and computeBundleMd5 hashes its result.
        ZipUtils.zip(filesToDeleteArray, resourceStoreManager.getBundleFilePath(generation, storageType));
    }

    /**
     * Asks for custom attachments, saves them under the generation directory and appends their zip
     * entries to filesToDelete. Returns null when there is neither a provider nor a Unity SDK, or
     * when no attachments came back.
     */
    private ArrayList<AttachmentUtils.SavedAttachment> collectAttachments(SendBundleInfo sendBundleInfo, int generation, StorageType storageType, List<ZipUtils.Entry> filesToDelete) {
        ArrayList<AttachmentUtils.SavedAttachment> customAttachments = null;

        // Build custom attachment list
        ServiceRegistry serviceRegistry = ServiceRegistry.getInstance();
        String resourceDir = serviceRegistry.getResourceStore().getGenerationDir(generation, storageType);

        Report report = new Report(sendBundleInfo.Type, sendBundleInfo.Severity);

        ArrayList<CustomAttachment> attachments = null;
        if (attachmentsProvider != null) {
            // The adapter's async flag, or a react or cordova SDK type, sends the request through
            // the adapter's future instead of calling the provider on this thread.
            if (JalvibexInternalAdapter.areAttachmentsAsync()
                    || serviceRegistry.isSdkType("react")
                    || serviceRegistry.isSdkType("cordova")) {
                // retrieve attachments asynchronously
                Future<ArrayList<CustomAttachment>> attachmentsFuture = null;

                attachmentsFuture = JalvibexInternalAdapter.startGetAttachments(report,
                        resourceDir, attachmentsProvider);

                if (attachmentsFuture != null) {
                    try {
                        // Waits at most 30 seconds; a timeout or failure is only logged, and the
                        // bundle then has no attachments.
                        attachments = attachmentsFuture.get(30, TimeUnit.SECONDS);
                    } catch (Exception ex) {
                        Logger.error(TAG, "attachmentsFuture failed", ex);
                    }
                }
            } else {
                // retrieve attachments synchronously
                attachments = attachmentsProvider.getAttachments(report);
            }
        } else if (serviceRegistry.isSdkType("unity")) {
            // retrieve attachments from Unity
            Future<ArrayList<CustomAttachment>> attachmentsFuture = null;

            // With no provider, a Unity SDK type gets its attachments through the Unity adapter
            // under the same 30-second limit.
            attachmentsFuture = JalvibexUnityAdapter.startGetAttachments(report,
                    resourceDir);

            if (attachmentsFuture != null) {
                try {
                    attachments = attachmentsFuture.get(30, TimeUnit.SECONDS);
                } catch (Exception ex) {
                    Logger.error(TAG, "attachmentsFuture failed", ex);
                }
            }
        }

        if (attachments != null) {
            Logger.info(TAG, MessageFormat.format("Got {0} attachments", attachments.size()), true);

            // Saved into an attachments folder under the generation directory, and each saved
            // entry is added to the zip list.
            customAttachments = AttachmentUtils.saveAttachments(
                    attachments,
                    resourceDir,
                    "attachments");

            for (AttachmentUtils.SavedAttachment customAttachment : customAttachments)
                filesToDelete.add(customAttachment.entry);
        }
        return customAttachments;
    }

    /**
     * Describes the bundle's files: version 1, the bundle id, user attributes, and streams for the
     * video or a no-video reason, the screenshot, custom attachments, the eight fixed event and
     * log files, and a crash file for non-Bug reports, plus the movie time.
     */
    private Manifest buildManifest(SendBundleInfo sendBundleInfo,
                                   VideoEditor.MovieInfo movieInfo,
                                   ArrayList<AttachmentUtils.SavedAttachment> customAttachments,
                                   boolean hasThumbnail) {
        Manifest ret = new Manifest();
        ret.version = 1;
        ret.id = sendBundleInfo.VideoInfo.getBundleId();
        ret.files = new ArrayList<>();

        try {
            // A serialization failure is logged and attrs is left unset; the manifest is still
            // built.
            ret.attrs = JsonUtils.toJson(sendBundleInfo.UserAttributes);
        } catch (JSONException e) {
            Logger.error(TAG, "Failed to serialize user attributes", e);
        }

        Configuration config = ServiceRegistry.getInstance().getConfig();
        if (movieInfo.hasVideo) {
            Stream videoStream = new Stream();
            videoStream.name = "Video";
            videoStream.type = Stream.Type.Video.toString();
            videoStream.video_attrs = config.getVideoAttrs();
            videoStream.filename = ResourceStoreManager.getVideoFileName(ServiceRegistry.getInstance().getConfig().getSessionId());

            ret.files.add(videoStream);
        } else {
            // NoVideoReason was updated in prepareMovie and is used only when there is no video.
            ret.no_video_reason = sendBundleInfo.NoVideoReason.toString();
            Logger.info(TAG, "no_video_reason: " + ret.no_video_reason);
        }

        if (hasThumbnail) {
            Stream screenshotStream = new Stream();
            screenshotStream.name = "Screenshot";
            screenshotStream.type = Stream.Type.Screenshot.toString();
            screenshotStream.filename = ResourceStoreManager.getScreenshotFileName();
            screenshotStream.attrs = sendBundleInfo.ScreenshotAttrs;

            ret.files.add(screenshotStream);
        }

        // Build attachment collection in manifest
        String attFileNameFormat = "attachment_{0}";
        if (!CollectionUtils.isNullOrEmpty(customAttachments)) {
            for (int i = 0; i < customAttachments.size(); ++i) {
                AttachmentUtils.SavedAttachment customAttachment = customAttachments.get(i);
                Stream attachmentStream = new Stream();
                attachmentStream.name = customAttachment.attachment.getName();
                attachmentStream.type = Stream.Type.CustomAttachment.toString();

                // The index is passed as a string so MessageFormat applies no number grouping;
                // index 0 gives attachment_0, and index 1000 gives attachment_1000 rather than
                // attachment_1,000.
                String attFileName = MessageFormat.format(attFileNameFormat, String.valueOf(i));
                // The stream file name is joined with the saved entry's relative path.
                attachmentStream.filename = FilenameUtils.concat(customAttachment.entry.relativePath, customAttachment.attachment.getFileName(attFileName));

                ret.files.add(attachmentStream);
            }
        }

        Stream touchStream = new Stream();
        touchStream.name = "Touches";
        touchStream.type = Stream.Type.Touch.toString();
        touchStream.filename = ResourceStoreManager.getTouchesFileName();

        Stream sysTraceStream = new Stream();
        sysTraceStream.name = "System Traces";
        sysTraceStream.type = Stream.Type.Traces.toString();
        sysTraceStream.filename = ResourceStoreManager.getSystemTracesFileName();

        Stream userTraceStream = new Stream();
        userTraceStream.name = "User Traces";
        userTraceStream.type = Stream.Type.Traces.toString();
        userTraceStream.filename = ResourceStoreManager.getUserTracesFileName();

        Stream sysEventsStream = new Stream();
        sysEventsStream.name = "System Events";
        sysEventsStream.type = Stream.Type.Events.toString();
        sysEventsStream.filename = ResourceStoreManager.getSystemEventsFileName();

        Stream appEventsStream = new Stream();
        appEventsStream.name = "User Events";
        appEventsStream.type = Stream.Type.Events.toString();
        appEventsStream.filename = ResourceStoreManager.getUserEventsFileName();

        Stream logsStream = new Stream();
        logsStream.name = "Logs";
        logsStream.type = Stream.Type.Log.toString();
        logsStream.log_attrs = new LogAttrs().withFormat("logcat");
        logsStream.filename = ResourceStoreManager.getLogsFileName();

        Stream internalLogsStream = new Stream();
        internalLogsStream.name = "Internal Logs";
        internalLogsStream.type = Stream.Type.InternalLog.toString();
        internalLogsStream.filename = ResourceStoreManager.getInternalLogsFileName();

        Stream networkEventsStream = new Stream();
        networkEventsStream.name = "Network Events";
        networkEventsStream.type = Stream.Type.Network.toString();
        networkEventsStream.filename = ResourceStoreManager.getNetworkEventsFileName();

        // The fixed streams are always listed, in this order, matching the files writeBundleFiles
        // always zips.
        ret.files.add(touchStream);
        ret.files.add(sysTraceStream);
        ret.files.add(userTraceStream);
        ret.files.add(sysEventsStream);
        ret.files.add(appEventsStream);
        ret.files.add(logsStream);
        ret.files.add(internalLogsStream);
        ret.files.add(networkEventsStream);

        // Uses the same report type check as writeBundleFiles when it writes the crash file.
        if (sendBundleInfo.Type != Report.Type.Bug) {
            Stream crashStream = new Stream();
            crashStream.name = "Crash";
            crashStream.type = Stream.Type.Crash.toString();
            crashStream.filename = ResourceStoreManager.getCrashFileName();

            ret.files.add(crashStream);
        }

        ret.time = movieInfo.getTime();

        return ret;
    }

}
