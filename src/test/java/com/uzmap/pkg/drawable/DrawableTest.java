/*
 * Checks how DrawableFactory turns a path or a colour string into a drawable, and how
 * BitmapCropper fits a bitmap to a view size. Images are written to a temporary folder that the
 * rule deletes after each test, so file paths never collide between tests.
 */
package com.uzmap.pkg.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.uzmap.pkg.uzcore.AppConfig;
import com.uzmap.pkg.uzcore.external.ViewUtil;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawableTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void loadDrawableAnchorsTheImageToTheTop() throws Exception {
		AppConfig.init(RuntimeEnvironment.getApplication(), false);
		File image = folder.newFile("top.png");
		// An 8 by 4 PNG written with ImageIO; the width of 8 checked below shows that the bitmap
		// comes from this file.
		ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", image);
		Drawable drawable = DrawableFactory.loadDrawable("file://" + image.getPath());
		assertTrue(drawable instanceof GravityBitmapDrawable);
		assertEquals(Gravity.TOP, ((GravityBitmapDrawable) drawable).getGravity());
		assertEquals(8, ((GravityBitmapDrawable) drawable).getBitmap().getWidth());
	}

	@Test
	public void loadDrawableFallsBackToTheDefaultPlaceholder() {
		// An empty path gives a ColorDrawable in the default colour rather than null.
		assertEquals(ViewUtil.defaultColor, ((ColorDrawable) DrawableFactory.loadDrawable("")).getColor());
		// A path to a file that does not exist gives the placeholder, which is also a
		// ColorDrawable in the default colour.
		Drawable unreadable = DrawableFactory.loadDrawable(folder.getRoot() + "/missing.png");
		assertTrue(unreadable instanceof PlaceholderDrawable);
		assertEquals(ViewUtil.defaultColor, ((ColorDrawable) unreadable).getColor());
	}

	@Test
	public void loadColorDrawableParsesColoursOnly() {
		// "#336699" parses with full alpha added, 0xFF336699; an empty string gives the default
		// colour, and text that is not a colour gives null.
		assertEquals(0xFF336699, ((PlaceholderDrawable) DrawableFactory.loadColorDrawable("#336699")).getColor());
		assertEquals(ViewUtil.defaultColor, ((PlaceholderDrawable) DrawableFactory.loadColorDrawable("")).getColor());
		assertNull(DrawableFactory.loadColorDrawable("blue-ish"));
	}

	@Test
	public void cropBitmapKeepsTheCentreAtTheViewSize() {
		// Cropping 400x200 to 100x50 keeps the 2:1 ratio, while 200x400 to 100x100 must cut the
		// long side; both results come out exactly at the view size, and a null bitmap gives null.
		Bitmap landscape = BitmapCropper.cropBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), 100, 50);
		assertEquals(100, landscape.getWidth());
		assertEquals(50, landscape.getHeight());
		Bitmap portrait = BitmapCropper.cropBitmap(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888), 100, 100);
		assertEquals(100, portrait.getWidth());
		assertEquals(100, portrait.getHeight());
		assertNull(BitmapCropper.cropBitmap(null, 100, 100));
	}
}
