package com.jalvibex.library.send;

import android.os.AsyncTask;

import com.jalvibex.library.task.createsession.CreateSessionTask;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The SDK's link to its server: the server's address (serverUrl, a setting with no default here),
 * the Retrofit client for it, and the session task the send tasks wait for.
 */
public class SendManager {
    /**
     * Created eagerly, so getInstance always returns the same object without a lock.
     */
    private static final SendManager instance = new SendManager();

    private String serverUrl;
    private Retrofit retrofit;
    private CreateSessionTask createSessionTask;

    public static SendManager getInstance() {
        return instance;
    }

    /** The server's base address, ending in "/". */
    public synchronized void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        // Dropping the client makes the next getRetrofit build one for the new address.
        retrofit = null;
    }

    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // Retrofit refuses a null base address, and one whose path does not end in "/".
            retrofit = new Retrofit.Builder().baseUrl(serverUrl).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }

    /**
     * Starts a CreateSessionTask on the thread pool (so a send task can wait for it from its own
     * background thread) and keeps it for getCreateSessionTask.
     */
    public synchronized CreateSessionTask createSession(String appToken, boolean forceNew) {
        // Replaces the kept task; an earlier task keeps running but is no longer returned.
        createSessionTask = new CreateSessionTask(appToken, forceNew);
        // Runs on the shared pool, not the serial default executor.
        createSessionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return createSessionTask;
    }

    /** The last task createSession started; null before the first. */
    public synchronized CreateSessionTask getCreateSessionTask() {
        return createSessionTask;
    }
}
