package com.talvatia.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting on the main looper, and the stand-in's SMS outbox. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** The newest code the stand-in sent to this mobile for this purpose. */
    public static String smsCode(String mobile, String purpose) {
        String[] code = {null};
        waitFor(() -> {
            try {
                List<String> lines = Files.readAllLines(
                        new File(System.getProperty("stub.outbox")).toPath(), StandardCharsets.UTF_8);
                for (String line : lines) {
                    String[] parts = line.split(" ");
                    if (parts[0].equals(mobile) && parts[1].equals(purpose)) {
                        code[0] = parts[2];
                    }
                }
            } catch (java.io.IOException e) {
                return false;
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** A mobile number no other test uses. */
    public static String newMobile() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }
}
