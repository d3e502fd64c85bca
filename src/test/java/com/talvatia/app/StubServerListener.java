/*
 * Starts a single stub server for the whole JUnit run and stops it when the run ends, keeping it
 * in a field between the two calls. Port, keystore, store password, data directory and outbox come
 * from stub.* system properties.
 */
package com.talvatia.app;

import com.talvatia.stub.StubServer;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.File;

/**
 * Starts the stand-in server before the tests and stops it after, with the settings the build
 * gives (stub.* system properties; api.host points the app at it).
 */
public class StubServerListener extends RunListener {
    private StubServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        File outbox = new File(System.getProperty("stub.outbox"));
        // Deleting the outbox first means smsCode only sees codes sent during this run.
        outbox.delete();
        server = StubServer.start(Integer.getInteger("stub.port"),
                new File(System.getProperty("stub.keystore")), System.getProperty("stub.storepass"),
                new File(System.getProperty("stub.data")), outbox);
    }

    @Override
    public void testRunFinished(Result result) {
        server.stop();
    }
}
