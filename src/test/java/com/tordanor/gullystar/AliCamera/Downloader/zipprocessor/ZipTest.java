/*
 * Robolectric tests for the zip helpers. One test round-trips a folder and a single file through
 * ZipUtils.zip and ZipStreamExtractor, checking entry names, file contents and an entry the
 * extractor is told to skip. The other checks where DownloadFileUtils places an asset package and
 * when isPasterExist reports it as present.
 */
package com.tordanor.gullystar.AliCamera.Downloader.zipprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.aliyun.common.utils.StorageUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;

@RunWith(RobolectricTestRunner.class)
public class ZipTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Extracts every entry of zip into the folder into and returns the names of all entries seen,
     * skipped ones included. An entry ending in .skip gets a null output file, which must leave it
     * unwritten.
     */
    private List<String> extract(File zip, File into) throws Exception {
        List<String> names = new ArrayList<>();
        ZipStreamExtractor extractor = new ZipStreamExtractor(new FileInputStream(zip)) {
            @Override
            protected File getOutputFile(ZipEntry entry) {
                names.add(entry.getName());
                return entry.getName().endsWith(".skip") ? null : new File(into, entry.getName());
            }
        };
        // extractNext handles one entry per call and returns false once no entry is left.
        while (extractor.extractNext()) {
        }
        extractor.close();
        return names;
    }

    @Test
    public void zipsAFolderOrAFileAndExtractsThemAgain() throws Exception {
        File folder = tmp.newFolder("filter");
        new File(folder, "a/b").mkdirs();
        Files.write(new File(folder, "a/b/config.json").toPath(), "{\"name\":\"x\"}".getBytes());
        Files.write(new File(folder, "icon.png").toPath(), new byte[10000]);
        Files.write(new File(folder, "old.skip").toPath(), "s".getBytes());
        File zip = new File(tmp.getRoot(), "folder.zip");
        ZipUtils.zip(folder.getPath(), zip.getPath());

        File out = tmp.newFolder("out");
        List<String> names = extract(zip, out);
        // Entry names are relative to the zipped folder, without the folder's own name, and keep
        // their nested paths.
        assertTrue(names.contains("a/b/config.json"));
        assertEquals("{\"name\":\"x\"}", new String(Files.readAllBytes(new File(out, "a/b/config.json").toPath())));
        assertEquals(10000, new File(out, "icon.png").length());
        // The skipped entry is still listed through getOutputFile, but no file is written for it.
        assertFalse(new File(out, "old.skip").exists());

        File single = new File(tmp.getRoot(), "single.zip");
        ZipUtils.zip(new File(folder, "icon.png").getPath(), single.getPath());
        // Zipping one file gives exactly one entry, named by the file alone.
        assertEquals(List.of("icon.png"), extract(single, tmp.newFolder("out2")));
    }

    @Test
    public void assetPackagesUnpackIntoAFolderPerVersion() {
        Context context = RuntimeEnvironment.getApplication();
        // The package directory is the files directory plus name and version joined by a hyphen:
        // "a1" and 3 give a1-3.
        File dir = DownloadFileUtils.getAssetPackageDir(context, "a1", 3);
        assertEquals(new File(StorageUtils.getFilesDirectory(context), "a1-3"), dir);
        assertFalse(DownloadFileUtils.isPasterExist(context, "a1", 3));
        dir.mkdirs();
        // Presence depends only on the directory existing, even if it is empty, and is checked per
        // version.
        assertTrue(DownloadFileUtils.isPasterExist(context, "a1", 3));
        assertFalse(DownloadFileUtils.isPasterExist(context, "a1", 4));
    }
}
