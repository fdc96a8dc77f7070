/*
 * Makes sure a session exists for the app token, running on a background thread. If an access
 * token is already stored and forceNew is false, it reuses it. Otherwise it sends a create-session
 * request synchronously through Retrofit and saves the response in the session manager. Failures
 * come back inside the AsyncTaskResult instead of being thrown. handleErrorResponse turns server
 * error replies into a SendException and, for some codes, shuts the SDK down or stores an
 * invalidated session; onPostExecute then logs the error.
 */
package com.jalvibex.library.task.createsession;

import android.os.AsyncTask;
import android.util.Log;

import com.jalvibex.library.Jalvibex;
import com.jalvibex.library.SendException;
import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.send.SendManager;
import com.jalvibex.library.serverapi.JalvibexService;
import com.jalvibex.library.serverapi.data.CreateSessionRequest;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;
import com.jalvibex.library.task.AsyncTaskResult;
import com.jalvibex.library.util.StringUtils;
import com.jalvibex.library.util.Logger;

import java.text.MessageFormat;

import retrofit2.Call;
import retrofit2.Response;

public class CreateSessionTask extends AsyncTask<Void, Void, AsyncTaskResult<Boolean>> {
    private static final String TAG = "a";

    private final String appToken;
    /**
     * When true, a new session is requested even though a token is stored, and that stored token
     * is still sent in the request.
     */
    private final boolean forceNew;

    public CreateSessionTask(String appToken, boolean forceNew) {
        this.appToken = appToken;
        this.forceNew = forceNew;
    }

    @Override
    protected AsyncTaskResult<Boolean> doInBackground(Void... params) {

        try {

            ServiceRegistry serviceRegistry = ServiceRegistry.getInstance();
            // Check if access_token already exists
            String access_token = "";
            CreateSessionResponse createSessionResponse = serviceRegistry.getSessionManager().getCreateSessionResponse();
            if (createSessionResponse != null && createSessionResponse.result != null) {
                access_token = createSessionResponse.result.access_token;
            }
            // Example: with a stored token and forceNew false, the task returns true without any
            // network call; an empty or missing token, or forceNew true, goes on to the request.
            if (!StringUtils.isNullOrEmpty(access_token) && !forceNew) {
                return new AsyncTaskResult<>(true);
            }

            // Create the session synchronously
            CreateSessionRequest createSessionRequest = new CreateSessionRequest();
            createSessionRequest.app_token = appToken;
            createSessionRequest.access_token = access_token;
            createSessionRequest.environment = serviceRegistry.buildEnvironment(serviceRegistry.getContext());

            JalvibexService jalvibexService = SendManager.getInstance().getRetrofit().create(JalvibexService.class);
            Call<CreateSessionResponse> call = jalvibexService.createSession(createSessionRequest);
            // execute() blocks until the reply arrives, so this has to stay in doInBackground and
            // off the main thread.
            Response<CreateSessionResponse> response = call.execute();

            // Any one of a non-2xx status, ok set to false or a non-null error field counts as
            // failure; the stored session is then left as it was.
            if (!response.isSuccessful() || !response.body().ok || response.body().error != null) {
                return new AsyncTaskResult<>(handleErrorResponse(response));
            }

            // Save result
            serviceRegistry.getSessionManager().setCreateSessionResponse(response.body());

            return new AsyncTaskResult<>(true);
        } catch (Exception | OutOfMemoryError e) {
            // OutOfMemoryError is caught too, so it reaches onPostExecute as a failed result like
            // any other exception.
            return new AsyncTaskResult<>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<Boolean> result) {
        super.onPostExecute(result);

        if (result.hasError()) {
            // SendException.Reason.from maps the throwable to a reason; failures caused by the
            // network being unavailable are not logged.
            if (SendException.Reason.from(result.getError()) != SendException.Reason.NetworkUnavailable) {
                Logger.error(TAG, "CreateSessionTask failed", result.getError());
            }
        }
    }

    private SendException handleErrorResponse(Response<CreateSessionResponse> response) {
        ServiceRegistry serviceRegistry = ServiceRegistry.getInstance();

        // The returned error is built before the code is examined, so codes outside the switch,
        // and a non-2xx status with no body, still yield a generic failure.
        com.jalvibex.library.serverapi.data.Error serverError = response.body() != null ? response.body().error : null;
        final SendException error = new SendException("CreateSessionTask failed with error: " + serverError);

        if (serverError != null) {

            int errorCode = serverError.code;

            // The switch only logs and applies side effects for the code; the returned error is
            // the same object whatever the case.
            switch (errorCode) {
                // Invalid app token
                case 14019:
                    Logger.info(TAG, "Invalid app token, kill SDK.", true);

                    serviceRegistry.selfDestruct();
                    break;
                // Unsupported SDK version
                case 99098:
                    handleUnsupportedSdk();
                    break;
                // Server requested the SDK to stop
                case 99099:
                    Logger.info(TAG, "Server asked to kill SDK");

                    serviceRegistry.selfDestruct();
                    break;
                // App token belongs to an application of another type
                case 11004:
                    Logger.info(TAG, "Got APPLICATION_TYPE_MISMATCH_CODE for the app token " + appToken, true);
                    Log.w(Jalvibex.TAG, MessageFormat.format("It seems that application token {0} belongs to an application of another type (iOS or Web)", appToken));

                    serviceRegistry.selfDestruct();
                    break;
            }

            // Only 14019, 99098 and 11004 mark the error as InvalidAppToken and replace the stored
            // session with an invalid one. 99099 shuts the SDK down but keeps the generic reason
            // and the stored session.
            if (errorCode == 14019
                    || errorCode == 99098
                    || errorCode == 11004
                    ) {
                // Mark the error as an invalid app token
                error.withReason(SendException.Reason.InvalidAppToken);
                // Store an invalidated session response
                serviceRegistry.getSessionManager().setCreateSessionResponse(new CreateSessionResponse().withIsInvalid(true));
            }
        }

        return error;
    }

    /**
     * Static, so the unsupported-version outcome can be applied outside this task as well; it
     * records 99098 through the session manager.
     */
    public static void handleUnsupportedSdk() {
        ServiceRegistry serviceRegistry = ServiceRegistry.getInstance();

        // The version is read here only so the two warnings can name it.
        final String version = serviceRegistry.getSessionManager().getSdkVersion();
        Logger.info(TAG, "Got UNSUPPORTED_SDK_TOKEN_CODE for the version " + version, true);
        Log.w(Jalvibex.TAG, MessageFormat.format("Jalvibex version {0} is too old. Please, update Jalvibex to a newer version.", version));

        serviceRegistry.getSessionManager().setErrorCode(99098);
    }
}
