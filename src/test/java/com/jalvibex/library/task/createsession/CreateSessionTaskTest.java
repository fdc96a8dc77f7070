/*
 * Robolectric tests drive CreateSessionTask against a local SdkServer stub and check how a session
 * is created, reused, renewed and refused. setUp registers one app with os "android" under
 * "app-token", points SendManager at the stub and initialises the ServiceRegistry. stored() reads
 * the session through the current registry field, so re-initialising the registry shows what a
 * fresh start loads. run blocks on each task, so every check sees its finished result.
 */
package com.jalvibex.library.task.createsession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalvibex.library.SendException;
import com.jalvibex.library.ServiceRegistry;
import com.jalvibex.library.send.SendManager;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;
import com.jalvibex.library.task.AsyncTaskResult;
import com.jalvibex.stub.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CreateSessionTaskTest {
    private SdkServer server;
    private ServiceRegistry registry;

    @Before
    public void setUp() throws Exception {
        server = new SdkServer();
        server.apps.put("app-token", new SdkServer.App("android"));
        SendManager.getInstance().setServerUrl(server.url());
        registry = ServiceRegistry.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Waits at most 20 seconds for the task's result, so a hung request fails the test instead of
     * stalling it.
     */
    private static AsyncTaskResult<Boolean> run(String appToken, boolean forceNew) throws Exception {
        return new CreateSessionTask(appToken, forceNew).execute().get(20, TimeUnit.SECONDS);
    }

    private CreateSessionResponse stored() {
        return registry.getSessionManager().getCreateSessionResponse();
    }

    @Test
    public void sessionIsCreatedThenReusedAcrossStartsAndRenewedOnForceNew() throws Exception {
        assertTrue(run("app-token", false).getResult());
        String first = stored().result.access_token;

        // A new registry stands for a fresh app start; without forceNew it must reuse the stored
        // session, so the stub still holds only one session request.
        registry = ServiceRegistry.init(RuntimeEnvironment.getApplication());
        assertTrue(run("app-token", false).getResult());
        assertEquals(1, server.sessionRequests.size());
        assertEquals(first, stored().result.access_token);

        assertTrue(run("app-token", true).getResult());
        // The forced renewal is the second request; it must carry the previous access token and
        // the os registered for the app.
        assertEquals(first, server.sessionRequests.get(1).getString("access_token"));
        assertEquals("android", server.sessionRequests.get(1).getJSONObject("environment").getString("os"));
        assertNotEquals(first, stored().result.access_token);
    }

    /** Each refusal, with whether it stops the SDK and whether it stores an invalid session. */
    private void refused(String appToken, boolean stopsSdk, boolean invalidates) throws Exception {
        // A previous refusal may have stopped the SDK, leaving ServiceRegistry.getInstance() null,
        // so each case starts from a fresh registry.
        registry = ServiceRegistry.init(RuntimeEnvironment.getApplication());
        String before = stored().result.access_token;
        AsyncTaskResult<Boolean> result = run(appToken, true);
        assertTrue(result.hasError());
        // Only refusals that invalidate the session are expected to map to InvalidAppToken; the
        // others must map to no reason at all.
        assertEquals(invalidates ? SendException.Reason.InvalidAppToken : null, SendException.Reason.from(result.getError()));
        assertEquals(stopsSdk, ServiceRegistry.getInstance() == null);
        assertEquals(invalidates, stored().result.isInvalid);
        // A refusal that keeps the session must leave the stored token exactly as it was.
        if (!invalidates) {
            assertEquals(before, stored().result.access_token);
        }
    }

    @Test
    public void serverErrorCodesHaveTheirEffects() throws Exception {
        // A valid session is created first, so the refusal cases have a token to keep or lose.
        assertFalse(run("app-token", false).hasError());

        server.apps.get("app-token").stopped = true;
        refused("app-token", true, false);             // 99099
        server.apps.get("app-token").stopped = false;
        server.minSdkVersion = "99";
        refused("app-token", false, true);             // 99098
        server.minSdkVersion = "0";
        server.apps.put("ios-token", new SdkServer.App("ios"));
        refused("ios-token", true, true);              // 11004
        refused("other-token", true, true);            // 14019
        // After the invalidating refusals, the stored session holds no access token.
        assertNull(stored().result.access_token);
    }

    @Test
    public void anHttpErrorStatusGivesTheTasksOwnError() throws Exception {
        // The stub serves nothing under this path, so the request gets an HTTP error status; the
        // task must still report a SendException.
        SendManager.getInstance().setServerUrl(server.url() + "missing/");
        AsyncTaskResult<Boolean> result = run("app-token", true);
        assertTrue(result.getError() instanceof SendException);
    }
}
