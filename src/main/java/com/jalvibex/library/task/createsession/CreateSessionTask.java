package com.jalvibex.library.task.createsession;

import android.os.AsyncTask;
import android.util.Log;

import com.jalvibex.library.Jalvibex;
import com.jalvibex.library.c_2;
import com.jalvibex.library.d_2;
import com.jalvibex.library.send.b;
import com.jalvibex.library.serverapi.JalvibexService;
import com.jalvibex.library.serverapi.data.CreateSessionRequest;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;
import com.jalvibex.library.task.AsyncTaskResult;
import com.jalvibex.library.util.StringUtils;
import com.jalvibex.library.util.g;

import java.text.MessageFormat;

import retrofit2copy.Call;
import retrofit2copy.Response;

/**
 * Background task that makes sure a session exists for the given app token; the result is true on
 * success, or carries the failure.
 */
public class CreateSessionTask extends AsyncTask<Void, Void, AsyncTaskResult<Boolean>> {
    private static final String TAG = "a";

    private final String appToken;
    private final boolean forceNew;

    public CreateSessionTask(String appToken, boolean forceNew) {
        this.appToken = appToken;
        this.forceNew = forceNew;
    }

    @Override
    protected AsyncTaskResult<Boolean> doInBackground(Void... params) {

        try {

            c_2 serviceRegistry = c_2.a();
            // Check if access_token already exists
            String access_token = "";
            CreateSessionResponse createSessionResponse = serviceRegistry.B().A();
            if (createSessionResponse != null && createSessionResponse.result != null) {
                access_token = createSessionResponse.result.access_token;
            }
            // A stored access token is reused unless forceNew is set; with forceNew the old token
            // is still sent in the request below.
            if (!StringUtils.isNullOrEmpty(access_token) && !forceNew) {
                return new AsyncTaskResult<>(true);
            }

            // Create the session synchronously
            CreateSessionRequest createSessionRequest = new CreateSessionRequest();
            createSessionRequest.app_token = appToken;
            createSessionRequest.access_token = access_token;
            createSessionRequest.environment = serviceRegistry.a(serviceRegistry.w());

            JalvibexService jalvibexService = b.a().g().create(JalvibexService.class);
            Call<CreateSessionResponse> call = jalvibexService.createSession(createSessionRequest);
            // execute() runs the request on this background thread, so the result is known before
            // the task returns.
            Response<CreateSessionResponse> response = call.execute();

            // A 2xx status alone is not success: the body must also report ok and carry no error
            // object.
            if (!response.isSuccessful() || !response.body().ok || response.body().error != null) {
                return new AsyncTaskResult<>(handleErrorResponse(response));
            }

            // Save result
            serviceRegistry.B().a(response.body());

            return new AsyncTaskResult<>(true);
        } catch (Exception | OutOfMemoryError e) {
            return new AsyncTaskResult<>(e);
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<Boolean> result) {
        super.onPostExecute(result);

        if (result.hasError()) {
            // Failures classified as NetworkUnavailable are not logged.
            if (d_2.a.a(result.getError()) != d_2.a.NetworkUnavailable) {
                g.a(TAG, "CreateSessionTask failed", result.getError());
            }
        }
    }

    private d_2 handleErrorResponse(Response<CreateSessionResponse> response) {
        c_2 serviceRegistry = c_2.a();

        // The returned error is built before the code is examined, so codes outside the switch
        // still yield a generic failure.
        final d_2 error = new d_2("CreateSessionTask failed with error: " + response.body().error);

        if (response.body().error != null) {

            int errorCode = response.body().error.code;

            switch (errorCode) {
                // Invalid app token
                case 14019:
                    g.a(TAG, "Invalid app token, kill SDK.", true);

                    serviceRegistry.i();
                    break;
                // Unsupported SDK version
                case 99098:
                    handleUnsupportedSdk();
                    break;
                // Server requested the SDK to stop
                case 99099:
                    g.b(TAG, "Server asked to kill SDK");

                    serviceRegistry.i();
                    break;
                // App token belongs to an application of another type
                case 11004:
                    g.a(TAG, "Got APPLICATION_TYPE_MISMATCH_CODE for the app token " + appToken, true);
                    Log.w(Jalvibex.a_3, MessageFormat.format("It seems that application token {0} belongs to an application of another type (iOS or Web)", appToken));

                    serviceRegistry.i();
                    break;
            }

            // The three codes that mark the token invalid; 99099 stops the SDK but leaves the
            // stored session as it is.
            if (errorCode == 14019
                    || errorCode == 99098
                    || errorCode == 11004
                    ) {
                // Mark the error as an invalid app token
                error.a(d_2.a.InvalidAppToken);
                // Store an invalidated session response
                serviceRegistry.B().a(new CreateSessionResponse().withIsInvalid(true));
            }
        }

        return error;
    }

    /**
     * Static, so the unsupported-version outcome can be applied outside this task as well; it
     * records 99098 through B().
     */
    public static void handleUnsupportedSdk() {
        c_2 serviceRegistry = c_2.a();

        final String version = serviceRegistry.B().f();
        g.a(TAG, "Got UNSUPPORTED_SDK_TOKEN_CODE for the version " + version, true);
        Log.w(Jalvibex.a_3, MessageFormat.format("Jalvibex version {0} is too old. Please, update Jalvibex to a newer version.", version));

        serviceRegistry.B().a(99098);
    }
}
