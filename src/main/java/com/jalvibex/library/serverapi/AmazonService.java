package com.jalvibex.library.serverapi;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Uploads a bundle to the storage address the server gave (an S3-style PUT with Content-MD5). */
public class AmazonService {
    /**
     * contentType may be empty (no Content-Type); md5 is the Base64 MD5 of the file. The response
     * is returned closed: only its status is of use.
     */
    public Response uploadBundle(OkHttpClient client, String endpoint, File bundle, String contentType, String md5) throws IOException {
        // MediaType.parse of an empty string gives null, so the body then has no Content-Type.
        Request.Builder request = new Request.Builder().url(endpoint)
                .put(RequestBody.create(MediaType.parse(contentType), bundle));
        // A null md5 sends no Content-MD5 header.
        if (md5 != null) {
            request.header("Content-MD5", md5);
        }
        Response response = client.newCall(request.build()).execute();
        // Closing frees the connection; the body cannot be read afterwards.
        response.close();
        return response;
    }
}
