/*
 * Checks the small helpers of the util package under Robolectric: class loading, opening file and
 * asset descriptors, a byte buffer that grows, case-insensitive header lookup, log tags, and
 * posting work to the main thread. Each test builds its own objects, so the tests share no state.
 * The main-thread test drives the main looper by hand, and queued work runs only when the test
 * idles that looper, as the assertions before each idle show.
 */
package com.uzmap.pkg.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	/**
	 * The rule gives each test a new temporary folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void classUtilLoadsPresentClassesOnly() {
		assertSame(String.class, ClassUtil.loadClass("java.lang.String"));
		// A class that is not on the classpath gives null rather than an exception.
		assertNull(ClassUtil.loadClass("com.example.Missing"));
		assertFalse(ClassUtil.hasMultidex());
	}

	@Test
	public void openDescriptorOpensFilesAndAssets() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File file = folder.newFile("data.bin");
		// The text is 12 ASCII bytes, which is the length expected below.
		Files.write(file.toPath(), "twelve bytes".getBytes(StandardCharsets.US_ASCII));
		// Descriptor is closed by try-with-resources; a plain file starts at offset 0 and spans
		// the whole file.
		try (FileDescriptors.Descriptor descriptor = FileDescriptors.openDescriptor(context, "file://" + file.getPath())) {
			assertTrue(descriptor.fileDescriptor.valid());
			assertEquals(0, descriptor.startOffset);
			assertEquals(12, descriptor.length);
		}
		try (FileDescriptors.Descriptor asset = FileDescriptors.openDescriptor(context, "file:///android_asset/sample.txt")) {
			// The test expects the asset sample.txt to hold 7 bytes.
			assertEquals(7, asset.length);
		}
		// A missing file or a missing asset gives null instead of throwing.
		assertNull(FileDescriptors.openDescriptor(context, folder.getRoot() + "/missing.bin"));
		assertNull(FileDescriptors.openDescriptor(context, "/android_asset/missing.txt"));
	}

	@Test
	public void growableByteBufferGrowsAndKeepsWhatWasAppended() {
		// Capacity 2 is less than the first append of 3 bytes, so the buffer has to grow.
		GrowableByteBuffer buffer = new GrowableByteBuffer(2);
		buffer.append(new byte[] {1, 2, 3}, 0, 3);
		// Offset 1 and length 2 take only 4 and 5 from the array.
		buffer.append(new byte[] {9, 4, 5, 9}, 1, 2);
		// A null array adds nothing, even with length 5, as the expected five bytes show.
		buffer.append(null, 0, 5);
		assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, buffer.toByteArray());
		try {
			// Offset 2 plus length 2 reaches index 4, past the end of a 3-byte array.
			buffer.append(new byte[3], 2, 2);
			fail("append past the end of the array");
		} catch (IndexOutOfBoundsException expected) {
		}
		try {
			new GrowableByteBuffer(-1);
			fail("negative capacity");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void headerMapFindsTheUserAgentInAnyCase() {
		HeaderMap headers = new HeaderMap();
		headers.put("Accept", "*/*");
		assertNull(headers.getUserAgent());
		// The key is in upper case, and getUserAgent still finds it.
		headers.put("USER-AGENT", "Mozilla/5.0");
		assertEquals("Mozilla/5.0", headers.getUserAgent());
		try {
			// A value that is not a String is rejected with ClassCastException.
			headers.put("Content-Length", 12);
			fail("a header value that is not a String");
		} catch (ClassCastException expected) {
		}
	}

	@Test
	public void loggerWarnsUnderTheFixedTag() {
		Logger.warn("careful");
		Logger.error("tag", "broken");
		// Only the last two entries are checked, so logs written earlier in the run do not matter.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		assertEquals(new ShadowLog.LogItem(Log.WARN, "acw", "careful", null), logs.get(logs.size() - 2));
		assertEquals(new ShadowLog.LogItem(Log.ERROR, "tag", "broken", null), logs.get(logs.size() - 1));
	}

	@Test
	public void mainThreadRunsInlineOnTheMainThreadAndQueuesFromOthers() throws Exception {
		final List<String> ran = new ArrayList<String>();
		// The test thread is the main thread here, so the runnable runs before the call returns.
		MainThread.runOnMainThread(new Runnable() {
			public void run() {
				ran.add("inline");
			}
		});
		assertEquals(1, ran.size());
		Thread other = new Thread(new Runnable() {
			public void run() {
				MainThread.runOnMainThread(new Runnable() {
					public void run() {
						ran.add("queued");
					}
				});
			}
		});
		other.start();
		// Joining ensures the post has happened; the size is still 1 because the runnable waits in
		// the main looper's queue.
		other.join();
		assertEquals(1, ran.size());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("queued", ran.get(1));

		Runnable late = new Runnable() {
			public void run() {
				ran.add("late");
			}
		};
		MainThread.postDelayed2(late, 1000);
		// After 999 ms the 1000 ms delay has not passed, so nothing new has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertEquals(2, ran.size());
		// One more millisecond reaches the 1000 ms delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals("late", ran.get(2));
		MainThread.postDelayed2(late, 1000);
		// The callback is removed before its delay passes, so two seconds of idling leave the size
		// at 3.
		MainThread.removeCallbacks2(late);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(3, ran.size());
	}
}
