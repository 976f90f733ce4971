/*
 * Copies one raw resource of the app into a file. installFfmpeg uses it to put the ffmpeg binary
 * chosen for the CPU into the cache dir, before it marks that file executable.
 */
package com.example.androidffmpeg;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds only the copy helper; the lower-case class name is the one installFfmpeg calls.
 */
class copyRawResource {

	/**
	 * Writes the bytes of raw resource resId into target, replacing what the file held. A read or
	 * write failure is ignored, like installFfmpeg's other I/O failures.
	 */
	static void copy(Context context, int resId, File target) {
		try (InputStream in = context.getResources().openRawResource(resId);
				OutputStream out = new FileOutputStream(target)) {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} catch (IOException x) {
		}
	}
}
