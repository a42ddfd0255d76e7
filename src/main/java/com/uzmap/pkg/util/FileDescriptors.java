/*
 * Opens a path as a FileDescriptor with an offset and length, either from the APK assets or from
 * the file system. Both are returned in a Descriptor whose close releases the asset descriptor or
 * the stream behind it. The caller must close the Descriptor; a null result means the open failed
 * and the error was only printed.
 */
package com.uzmap.pkg.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptors {
	
	public static Descriptor openDescriptor(Context appContext, String filePath) {
		AssetFileDescriptor assetFd;
		FileInputStream fileInputStream;
		FileDescriptor fileDescriptor = null;
		long startOffset = 0;
		long length = 0;
		Closeable closeable = null;
		Descriptor info = null;
		if (filePath.contains("android_asset")) {
			if (filePath.startsWith("file://")) {
				filePath = filePath.substring(7);
			}
			// strip the "/android_asset/" prefix
			filePath = filePath.substring(15);
			try {
				// openFd works only for assets stored uncompressed and throws
				// FileNotFoundException otherwise. The offset and length locate the asset inside
				// the APK file, so readers must honour both.
				assetFd = appContext.getAssets().openFd(filePath);
				fileDescriptor = assetFd.getFileDescriptor();
				startOffset = assetFd.getStartOffset();
				length = assetFd.getLength();
				closeable = assetFd;
				info = new Descriptor();
				info.fileDescriptor = fileDescriptor;
				info.startOffset = startOffset;
				info.length = length;
				info.closeable = closeable;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			if (filePath.startsWith("file://")) {
				filePath = filePath.substring(7);
			}
			try {
				fileInputStream = new FileInputStream(filePath);
				fileDescriptor = fileInputStream.getFD();
				startOffset = 0;
				// On a freshly opened local file, available reports the bytes left, and that value
				// is used here as the file length.
				length = fileInputStream.available();
				closeable = fileInputStream;
				info = new Descriptor();
				info.fileDescriptor = fileDescriptor;
				info.startOffset = startOffset;
				info.length = length;
				info.closeable = closeable;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return info;
	}
	
	/**
	 * Plain holder with public fields. close does nothing when no closeable was set.
	 */
	public static class Descriptor implements Closeable {
		public FileDescriptor fileDescriptor;
		public long startOffset;
		public long length;
		public Closeable closeable;
		@Override
		public void close() throws IOException {
			if (closeable != null) closeable.close();
		}
	}
}
