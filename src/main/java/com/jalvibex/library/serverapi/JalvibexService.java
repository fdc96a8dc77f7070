package com.jalvibex.library.serverapi;

import com.jalvibex.library.serverapi.data.CreateIssueRequest;
import com.jalvibex.library.serverapi.data.CreateIssueResponse;
import com.jalvibex.library.serverapi.data.CreateSessionRequest;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The SDK server's API, as JSON over HTTP POST, relative to SendManager's server address. */
public interface JalvibexService {
    /**
     * Paths have no leading "/", so Retrofit resolves them under the base address's path, not the
     * host's root.
     */
    @POST("createSession")
    Call<CreateSessionResponse> createSession(@Body CreateSessionRequest request);

    /** Registers an issue and answers the address its bundle is to be uploaded to. */
    @POST("createIssueStep1")
    Call<CreateIssueResponse> createIssueStep1(@Body CreateIssueRequest request);
}
