package com.welmezo.android.sdy;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welmezo.android.sdy.activity.SplashActivity;
import com.welmezo.android.sdy.server.StandInServer;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the stand-in server on 127.0.0.1, then the launcher activity as Android starts it, until the app settles.
 * Prints the screen reached and saves it as target/start.png. Run alone with: mvn -q test -Dtest=StartRunner
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

	/**
	 * The launcher screen is started under Robolectric, so the saved picture is whatever its
	 * native graphics mode draws.
	 */
	@Test
	public void start() throws IOException {
		StandInServer server = new StandInServer().start();
		try {
			AppDriver app = new AppDriver();
			Activity screen = app.launch(SplashActivity.class);
			System.out.println("screen: " + screen.getClass().getSimpleName());
			System.out.println("texts: " + app.texts());
			View decor = screen.getWindow().getDecorView();
			// Bitmap.createBitmap throws on a zero width or height, so the decor view must already
			// be laid out when launch returns.
			Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(shot));
			try (FileOutputStream out = new FileOutputStream("target/start.png")) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: target/start.png");
			assertNotNull(screen);
		} finally {
			server.stop();
		}
	}
}
