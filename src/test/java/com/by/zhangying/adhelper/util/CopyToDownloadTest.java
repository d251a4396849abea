/*
 * Writes a small file to the cache dir and copies it with ADUtil.File.copyFileToDownloadDir and
 * with KotlinDemo's copyFileToDownloadDir. Each returned Uri is read back through the
 * ContentResolver and its bytes compared.
 */
package com.by.zhangying.adhelper.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CopyToDownloadTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fails on a null Uri before opening it; try-with-resources closes the stream after
     * readAllBytes.
     */
    private byte[] readBack(Uri uri) throws Exception {
        assertNotNull(uri);
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    /** Both copies (Java and Kotlin) put the file's bytes behind the content Uri they return. */
    @Test
    public void copiesReadBackTheSameBytes() throws Exception {
        byte[] bytes = "IR remote backup".getBytes(StandardCharsets.UTF_8);
        File file = new File(app.getCacheDir(), "remote.txt");
        Files.write(file.toPath(), bytes);

        // Only the bytes behind the returned Uri are compared, not its path or display name.
        assertArrayEquals(bytes, readBack(ADUtil.File.copyFileToDownloadDir("backup", file.getPath(), "remote")));
        assertArrayEquals(bytes, readBack(new KotlinDemo().copyFileToDownloadDir(app, file.getPath(), "remote")));
    }
}
