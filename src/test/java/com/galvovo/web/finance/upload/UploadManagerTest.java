/*
 * Tests a PNG upload as a multipart POST against the backend replacement. It records what the
 * upload thread reports through its listener, then checks what the server received: field name,
 * content type, cookie, file bytes and an extra form value. A second upload to an endpoint
 * answering 500 checks that the HTTP code is reported instead of success.
 */
package com.galvovo.web.finance.upload;

import com.galvovo.backend.BackendServer;
import com.galvovo.web.finance.upload.listener.UploadListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.galvovo.web.finance.AppTestSupport.startBackend;
import static com.galvovo.web.finance.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** UploadManager: a multipart POST of a file, and the reply handed to its listener. */
@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {

	private BackendServer server;

	/** What the upload thread reported. */
	static class Recorder implements UploadListener {
		/**
		 * Fields are volatile because the upload thread writes them while the test thread polls
		 * them; -1 marks a callback that never came.
		 */
		volatile int totalSize = -1;
		volatile int lastProgress = -1;
		volatile Integer statusCode;
		volatile String body;

		@Override
		public void onStart(int totalSize) {
			this.totalSize = totalSize;
		}

		@Override
		public void onProgress(int uploadedSize) {
			lastProgress = uploadedSize;
		}

		@Override
		public void onResult(int statusCode, String body) {
			// The body is written before the status code, so once the test sees a non-null status
			// the body is visible too.
			this.body = body;
			this.statusCode = statusCode;
		}
	}

	@Before
	public void setUp() throws Exception {
		server = startBackend();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void uploadsTheFileAndReportsTheReply() throws Exception {
		byte[] png = server.png();
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(png);
		}
		final Recorder recorder = new Recorder();
		UploadManager.getInstance().setCallback(recorder);
		// UploadManager is one shared instance, so the callback has to be set before each upload.
		UploadManager.getInstance().upload(file.getPath(), "kdlc_bbs_upload", server.uploadUrl(), "SESSIONID=s1",
				Collections.singletonMap("note", "备注"));
		waitFor(() -> recorder.statusCode != null);

		// A successful upload reports 1 rather than the HTTP code.
		assertEquals(1, recorder.statusCode.intValue());
		JSONObject reply = new JSONObject(recorder.body);
		assertTrue(reply.getBoolean("success"));
		assertEquals("photo.png", reply.getString("attach_orig_name"));
		assertEquals(String.valueOf(png.length), reply.getString("attach_file_size"));
		// Both reported sizes exceed the file's because the multipart request adds boundaries and
		// part headers around the bytes.
		assertTrue(recorder.totalSize > png.length);
		assertTrue(recorder.lastProgress > png.length);

		List<BackendServer.Attachment> attachments = server.attachments();
		assertEquals(1, attachments.size());
		assertEquals("kdlc_bbs_upload", attachments.get(0).field);
		assertEquals("image/png", attachments.get(0).contentType);
		assertEquals("SESSIONID=s1", attachments.get(0).cookie);
		assertArrayEquals(png, attachments.get(0).content);
		assertEquals("备注", server.requestsTo(BackendServer.UPLOAD_PATH).get(0).form.get("note"));

		// a reply other than 200 is reported with its HTTP code
		final Recorder refused = new Recorder();
		UploadManager.getInstance().setCallback(refused);
		// A null cookie and no extra form values are accepted.
		UploadManager.getInstance().upload(file.getPath(), "kdlc_bbs_upload", server.url("/status/500"), null, null);
		waitFor(() -> refused.statusCode != null);
		assertEquals(500, refused.statusCode.intValue());
		assertTrue(refused.body, refused.body.contains("HTTP 500"));
	}
}
