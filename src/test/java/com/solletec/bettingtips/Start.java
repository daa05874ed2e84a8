package com.solletec.bettingtips;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;

// The app's start (README): the launcher on the stand-in backend, under Robolectric as its host.
// Prints each row of the ticket list and writes what the screen shows to target/screenshot.png.
public class Start extends AppHarness {

    @Test
    public void start() throws Exception {
        MainActivity activity = startApp().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Waits for at least one row; the list comes from a background fetch.
        runUntil(() -> rv.getChildCount() > 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            System.out.println(text(rv.getChildAt(i), R.id.ticketTitle) + " | " + text(rv.getChildAt(i), R.id.timeStartEnd));
        }
        View screen = activity.getWindow().getDecorView();
        // Drawn at the laid-out size. A zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target/ must already exist, or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
