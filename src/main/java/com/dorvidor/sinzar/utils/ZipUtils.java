/*
 * Extracts a zip archive into a directory, entry by entry, and rejects any entry whose resolved
 * path would land outside that directory. unzip walks the entries in order and hands each file
 * entry to extractFile, which copies the bytes of the current entry only.
 */
package com.dorvidor.sinzar.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    public static void unzip(String zipFileName, String outputDirectory) throws IOException {
        File outputDir = new File(outputDirectory);
        if (!outputDir.exists()) {
            // mkdir makes only the last level of the path, not missing parent directories.
            outputDir.mkdir();
        }
        // The trailing separator keeps a sibling such as "out2" from passing the prefix check
        // against "out".
        String canonicalDir = outputDir.getCanonicalPath() + File.separator;
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFileName));
        try {
        ZipEntry zipEntry = zipInputStream.getNextEntry();
        while (zipEntry != null) {
            String entryName = zipEntry.getName();
            String filePath = outputDirectory + File.separator + entryName;
            // refuse entries that would be written outside the output directory
            if (!new File(filePath).getCanonicalPath().startsWith(canonicalDir)) {
                zipInputStream.close();
                throw new IOException("Zip entry outside target directory: " + entryName);
            }
            if (!zipEntry.isDirectory()) {
                extractFile(zipInputStream, filePath);
            } else {
                File file = new File(filePath);
                file.mkdir();
            }
            zipInputStream.closeEntry();
            zipEntry = zipInputStream.getNextEntry();
        }
        } finally {
            zipInputStream.close();
        }
    }

    private static void extractFile(ZipInputStream zipInputStream, String filePath) throws IOException {
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(filePath));
        try {

        byte[] buf = new byte[4096];
        int len;
        // read returns -1 at the end of the current entry, not of the whole archive, so each call
        // copies one entry.
        while ((len = zipInputStream.read(buf)) != -1) {
            bufferedOutputStream.write(buf, 0, len);
        }
        } finally {
            bufferedOutputStream.close();
        }
    }

}
