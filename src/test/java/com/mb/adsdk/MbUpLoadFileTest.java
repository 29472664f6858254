/*
 * Uploads local files with MbUpLoadFile through the OSS SDK to an ObjectStore started once for the
 * class at AdConstants.ossEndpoint and stopped after it. The listener writes either the remote key
 * or "code msg" into one list, so each test waits for the first result of either kind. The checks
 * cover the key's shape, the stored bytes, a file without a suffix and a missing file.
 */
package com.mb.adsdk;

import android.app.Activity;

import com.mb.adsdk.interfaces.MbUploadListener;
import com.mb.adsdk.tools.MbUpLoadFile;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.oss.ObjectStore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * MbUpLoadFile puts the file through the OSS SDK into the object-store stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MbUpLoadFileTest {
    /**
     * Static so BeforeClass and AfterClass can start and stop one store for all tests.
     */
    private static ObjectStore store;

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> results = new ArrayList<>();

    /**
     * Success and failure both land in results, so a single wait covers either outcome.
     */
    private final MbUploadListener listener = new MbUploadListener() {
        @Override
        public void success(String fileName) {
            results.add(fileName);
        }

        @Override
        public void fail(int code, String msg) {
            results.add(code + " " + msg);
        }
    };

    @BeforeClass
    public static void startStore() throws Exception {
        store = ObjectStore.start(AdConstants.ossEndpoint);
    }

    @AfterClass
    public static void stopStore() {
        store.stop();
    }

    @Test
    public void uploadPutsTheFileUnderTheFolderWithANewName() throws Exception {
        File photo = folder.newFile("avatar.png");
        Files.write(photo.toPath(), "png bytes".getBytes(StandardCharsets.UTF_8));

        // "avatar" is the remote folder; the upload answers asynchronously through the listener.
        new MbUpLoadFile(activity, "avatar", photo.getPath(), listener).uploadFile();
        AdServerRule.await(() -> !results.isEmpty());

        String remote = results.get(0);
        // Key shape: folder, a slash, 32 lowercase hex characters, then the local file's suffix,
        // e.g. "avatar/<32 hex>.png".
        assertTrue(remote, remote.matches("avatar/[0-9a-f]{32}\\.png"));
        // The returned key is read back from AdConstants.ossBucket and must hold the bytes
        // written.
        assertArrayEquals("png bytes".getBytes(StandardCharsets.UTF_8), store.get(AdConstants.ossBucket, remote));
    }

    @Test
    public void aFileWithoutASuffixIsPutWithoutOne() throws Exception {
        File photo = folder.newFile("avatar");
        Files.write(photo.toPath(), "png bytes".getBytes(StandardCharsets.UTF_8));
        new MbUpLoadFile(activity, "avatar", photo.getPath(), listener).uploadFile();
        AdServerRule.await(() -> !results.isEmpty());
        // With no suffix on the local name, the key ends right after the 32 hex characters.
        assertTrue(results.get(0), results.get(0).matches("avatar/[0-9a-f]{32}"));
    }

    @Test
    public void uploadOfAMissingFileFails() throws Exception {
        new MbUpLoadFile(activity, "", new File(folder.getRoot(), "gone.jpg").getPath(), listener).uploadFile();
        AdServerRule.await(() -> !results.isEmpty());
        // A missing file fails with code 0; the empty folder name is passed as it stands.
        assertEquals(List.of("0 上传失败"), results);
    }
}
