package com.belmenia.catgame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;

import java.io.FileOutputStream;

/**
 * Starts the app: MainActivity under Robolectric, the host here, on a phone-sized screen, and writes
 * what the screen shows to target/screen.png. Not part of the plain test run:
 * mvn test -Dtest=AppHost
 */
public class AppHost extends AppTestBase {

    @Test
    public void start() throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
