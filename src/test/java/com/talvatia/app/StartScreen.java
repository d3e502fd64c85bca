/*
 * Prints what the program's first screen shows and saves a picture of it, run as a test. It starts
 * the launcher through TestSupport.startApp and follows one hand-on if the launcher finished in
 * onCreate. It then walks the window's view tree for visible texts and draws the decor view into a
 * bitmap. Standard output gets the screen's class, its texts, and the PNG's path and size, or the
 * reason no PNG was written.
 */
package com.talvatia.app;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the program as Android does (GoldApp and the manifest's
 * launcher) and prints what its first screen shows, its visible texts in order, and saves a PNG
 * of it as start-screen.png in the build folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void printFirstScreen() {
        Activity screen = TestSupport.startApp().get();
        // A launcher that only decides hands on to the screen it opens.
        Intent next = shadowOf(screen).peekNextStartedActivity();
        // Only one hop is followed, so a second screen that also only decides would itself be
        // printed.
        if (screen.isFinishing() && next != null) {
            screen = TestSupport.startActivity(next);
            // Idling lets the work posted while the new screen starts run before its texts are
            // read.
            TestSupport.idleMainLooper();
        }
        View decor = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<String>();
        collectTexts(decor, texts);
        // A screen with no text fails the run rather than printing an empty list.
        assertFalse(texts.isEmpty());

        StringBuilder out = new StringBuilder();
        out.append("=== First screen: ").append(screen.getClass().getSimpleName()).append(" ===\n");
        for (String text : texts) {
            out.append(text).append('\n');
        }
        out.append(savePng(decor)).append('\n');
        System.out.print(out);
        System.out.flush();
    }

    /** The texts of the TextViews shown on screen, in the order of the view tree. */
    private static void collectTexts(View view, List<String> texts) {
        // A view that is VISIBLE can still be fully transparent or clipped away;
        // getGlobalVisibleRect returns false for the latter, and in each case the view's children
        // are skipped too.
        if (!view.isShown() || view.getAlpha() == 0 || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen into start-screen.png in the build folder (where the outbox lies). */
    private static String savePng(View decor) {
        // stub.outbox must be set; the File is built before the try, so a missing property fails
        // the test instead of being reported on the PNG line.
        File png = new File(new File(System.getProperty("stub.outbox")).getAbsoluteFile().getParentFile(),
                "start-screen.png");
        try {
            // A decor view that was never laid out has width or height 0, which createBitmap
            // rejects; the catch turns that into a "PNG: none" line.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return "PNG: " + png + " (" + decor.getWidth() + "x" + decor.getHeight() + ")";
        } catch (Throwable t) {
            return "PNG: none (" + t + ")";
        }
    }
}
