/*
 * Compresses a file or directory tree into a zip archive, and extracts archives into files on
 * disk. The static zip method hands each file and subdirectory to the recursive
 * zipFileOrDirectory. The instance methods unZip, unZip2 and unZip3 share the zipFile field, the
 * copy buffer buf and the readedBytes counter, and each call overwrites them. unZip and unZip2
 * append each entry name to the destination string and use isInsideDir to skip entries that
 * resolve outside it. unAssetZip streams an archive from the app's assets. Most errors are printed
 * and swallowed; unZip2 and unZip3 report them as false, and unAssetZip throws them.
 */
package com.zhy.qianyan.utils;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * Only unZip logs with this tag.
     */
    private String TAG = "XxtZip";
    /**
     * Each unZip method opens this field and closes it when it finishes; zip and unAssetZip do not
     * use it.
     */
    private ZipFile zipFile = null; // 读入的zip文件
    private ZipOutputStream zipOut = null; // 写入的zip文件流
    /**
     * The copy buffer for all three unZip methods, sized by the constructor or setBufSize. With a
     * size of 0, read(buf) returns 0, so the copy loops stop at once and leave empty files.
     */
    private byte[] buf; // 读取和写入所用到的中间字节数组

    private int bufSize; // 缓存大小

    /**
     * Holds the byte count of the latest read in the copy loops.
     */
    private int readedBytes; // 读入的字节数，中间变量

    public ZipUtil(int bufSize) {
        this.bufSize = bufSize;
        this.buf = new byte[this.bufSize];
    }

    /**
     * Uses a 512-byte buffer by default.
     */
    public ZipUtil() {
        this(512);
    }

    /**
     * @param fileToZip
     *            要被压缩的文件或文件夹
     * @param zipedFile
     *            生成的zip文件
     */
    public static void zip(String fileToZip, String zipedFile) {
        // Writes the archive to zipedFile and replaces any existing file there. A file source
        // becomes a single entry. For a directory, its children are added with an empty path, so
        // the directory's own name is left out: zipping photos/ that holds a.jpg and sub/b.jpg
        // gives the entries a.jpg and sub/b.jpg. Closing the stream in finally completes the
        // archive.
        ZipOutputStream out = null;

        try {
            File zipFile = new File(zipedFile);
            File fileOrDirectoryToZip = new File(fileToZip);
            out = new ZipOutputStream(new FileOutputStream(zipFile));

            //被打包的是一个文件
            if (fileOrDirectoryToZip.isFile()) {
                zipFileOrDirectory(out, fileOrDirectoryToZip, "");
            } else {
                // 被打包的是一个目录
                File[] entries = fileOrDirectoryToZip.listFiles();

                // listFiles returns null when the source is neither a file nor a listable
                // directory; the loop then adds nothing and an empty archive is written.
                for (int i = 0; entries != null && i < entries.length; i++) {
                    // 递归压缩
                    zipFileOrDirectory(out, entries[i], "");
                }

            }

        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @param out
     *            ZipOutputStream zip输出流
     * @param fileOrDirectoryToZip
     *            要被压缩的文件或文件夹
     * @param path
     *            压缩的路径
     * @throws IOException
     */
    private static void zipFileOrDirectory(ZipOutputStream out,
                                           File fileOrDirectoryToZip, String path) throws IOException {
        // A file becomes an entry named path plus the file's name. A directory adds no entry of
        // its own and passes path + name + "/" to its children, so empty directories do not appear
        // in the archive. Exceptions are caught here, so when one file fails, the caller's loop
        // still goes on with the next sibling.
        FileInputStream in = null;
        try {
            if (!fileOrDirectoryToZip.isDirectory()) {
                // 压缩单个文件
                byte[] buffer = new byte[4096];
                in = new FileInputStream(fileOrDirectoryToZip);
                out.putNextEntry(new ZipEntry(path + fileOrDirectoryToZip.getName()));
                int count;
                // Copies the file in 4096-byte chunks until read returns -1.
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                out.closeEntry();
            } else {
                // 压缩一个目录
                File[] entries = fileOrDirectoryToZip.listFiles();
                for (int i = 0; i < entries.length; i++) {
                    zipFileOrDirectory(out, entries[i], path
                            + fileOrDirectoryToZip.getName() + "/");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解压文件到指定目录
     *
     * @param unZipfile
     * @param destFile
     */
    public void unZip(String unZipfile, String destFile) {
        // destFile is joined to each entry name by plain concatenation, so it needs a trailing
        // separator: "/sdcard/out/" + "a/b.txt" gives /sdcard/out/a/b.txt, but "/sdcard/out" gives
        // /sdcard/outa/b.txt. Nothing is returned; failures are only logged or printed.
        LogUtil.d(TAG, "do unzip unZipfile=" + unZipfile + ", destFile=" + destFile);
        try {
            this.zipFile = new ZipFile(unZipfile);
        } catch (IOException e) {
            this.zipFile = null;
            e.printStackTrace();
        }
        if (zipFile == null) {
            LogUtil.d(TAG, "zipFile==null");
            return;
        }
        Enumeration<?> entries = zipFile.entries();
        ZipEntry entry;
        File desFile;
        while (entries.hasMoreElements()) {
            entry = (ZipEntry) entries.nextElement();
            // 将ZipEntry中的文件名拼在目标路径后，创建同名文件
            LogUtil.d(TAG, "entryName=" + entry.getName());
            // An entry whose resolved path lands outside the destination, such as a name
            // containing "../", is logged and skipped.
            desFile = new File(destFile + entry.getName());
            if (!isInsideDir(destFile, desFile)) {
                LogUtil.d(TAG, "skip entry outside destination: " + entry.getName());
                continue;
            }


            // 如果是文件夹，就创建个文件夹
            if (entry.isDirectory()) {
                desFile.mkdirs();
            } else {
                // 先创建父路径，再将文件内容写到被拷贝的文件中
                File parentFile = desFile.getParentFile();
                // The parent is created here because an archive may list a file before its
                // directory entry, or may have no directory entries at all.
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    in = zipFile.getInputStream(entry);
                    out = new FileOutputStream(desFile);

                    // The loop stops when read returns zero or -1.
                    while ((readedBytes = in.read(buf)) > 0) {
                        out.write(buf, 0, readedBytes);
                    }
                    out.close();
                    in.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // These closes also run when an exception skipped the explicit closes above.
                    closeQuietly(out);
                    closeQuietly(in);
                }
            }
        }
        try {
            if (this.zipFile != null) {
                this.zipFile.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 解压文件到指定目录
     *
     * @param unZipfile
     * @param destFile
     */
    public boolean unZip2(String unZipfile, String destFile) {
        // Maps and filters entries the same way as unZip, but stops at the first entry that fails.
        // It then closes the streams and the archive and returns false; files already written stay
        // on disk. It also returns false if the archive cannot be opened or closed, and true
        // otherwise.
        try {
            this.zipFile = new ZipFile(unZipfile);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (zipFile == null) {
            return false;
        }
        Enumeration<?> entries = zipFile.entries();
        ZipEntry entry;
        File desFile;
        while (entries.hasMoreElements()) {
            entry = (ZipEntry) entries.nextElement();
            desFile = new File(destFile + entry.getName());
            if (!isInsideDir(destFile, desFile)) {
                continue;
            }

            // 如果是文件夹，就创建个文件夹
            if (entry.isDirectory()) {
                desFile.mkdirs();
            } else {
                // 将文件内容写到被拷贝的文件中
                File parentFile = desFile.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    in = zipFile.getInputStream(entry);
                    out = new FileOutputStream(desFile);
                    while ((readedBytes = in.read(buf)) > 0) {
                        out.write(buf, 0, readedBytes);
                    }
                    out.close();
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    closeQuietly(out);
                    closeQuietly(in);
                    closeQuietly(this.zipFile);
                    return false;
                }
            }
        }
        try {
            if (this.zipFile != null) {
                this.zipFile.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * 解压文件到指定文件
     *
     * @param unZipfile
     * @param destFile
     */
    public boolean unZip3(String unZipfile, String destFile) {

        try {
            this.zipFile = new ZipFile(unZipfile);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (zipFile == null) {
            return false;
        }
        Enumeration<?> entries = zipFile.entries();
        ZipEntry entry;
        File desFile;
        while (entries.hasMoreElements()) {
            entry = (ZipEntry) entries.nextElement();

            // Every entry maps to the same path, destFile, and entry names are not used. An
            // archive holding one file is therefore extracted to exactly that file; with several
            // file entries, each one overwrites the previous and the last one remains. A directory
            // entry turns destFile into a directory, so a later file entry cannot be opened there,
            // and the method returns false.
            desFile = new File(destFile);

            // 如果是文件夹，就创建个文件夹
            if (entry.isDirectory()) {
                desFile.mkdirs();
            } else {
                // 将文件内容写到被拷贝的文件中
                File parentFile = desFile.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    in = zipFile.getInputStream(entry);
                    out = new FileOutputStream(desFile);
                    while ((readedBytes = in.read(buf)) > 0) {
                        out.write(buf, 0, readedBytes);
                    }
                    out.close();
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    closeQuietly(out);
                    closeQuietly(in);
                    closeQuietly(this.zipFile);
                    return false;
                }
            }
        }
        try {
            if (this.zipFile != null) {
                this.zipFile.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Replaces the shared buffer; the new size applies from the next copy loop.
     */
    public void setBufSize(int bufSize) {
        this.bufSize = bufSize;
        this.buf = new byte[this.bufSize];
    }

    /**
     * Does nothing for null; errors from close are printed, not thrown.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks whether target resolves to base or to a path below it. This is what unZip, unZip2 and
     * unAssetZip use to skip entries.
     */
    private static boolean isInsideDir(String dir, File target) {
        try {
            File base = new File(dir);
            // Without a trailing separator, the callers' concatenation places entries next to dir
            // rather than inside it, so dir's parent becomes the base: "/data/out" + "a.txt" is
            // /data/outa.txt, which is checked against /data.
            if (!dir.isEmpty() && !dir.endsWith("/") && !dir.endsWith(File.separator)) {
                base = base.getAbsoluteFile().getParentFile();
            }
            // Canonical paths resolve ".." and symbolic links, so "/data/out/../x" becomes /data/x
            // and fails against the base /data/out.
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // The separator is appended so that /data/output does not count as inside /data/out.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.equals(basePath) || targetPath.startsWith(prefix);
        } catch (IOException e) {
            // If canonicalization fails, the entry is treated as outside and skipped.
            e.printStackTrace();
            return false;
        }
    }

    /**
     *
     * @param ctx
     * @param assetsZipName 资源中文件名
     * @param destPath 保存至目标路径
     * @throws IOException
     */
    public static void unAssetZip(Context ctx,String assetsZipName,String destPath) throws IOException {

        // Creates destPath if it is missing and reads the asset as a zip stream. Unlike unZip, it
        // puts File.separator between destPath and each entry name, so no trailing slash is
        // needed. IOExceptions reach the caller. Closing zipIs in finally also closes the asset
        // stream.
        File file = new File(destPath);
        if(!file.exists()){
            file.mkdirs();
        }

        InputStream inputStream = ctx.getAssets().open(assetsZipName);
        ZipInputStream zipIs = new ZipInputStream(inputStream);
        try {
            ZipEntry zipEntry = zipIs.getNextEntry();
            // A 1 MiB buffer, allocated once per call.
            byte[] buff = new byte[1024*1024];
            while (zipEntry != null) {
                if (!isInsideDir(destPath + File.separator, new File(destPath + File.separator + zipEntry.getName()))) {
                    // A skipped entry must still advance the stream before continue; otherwise the
                    // loop would see the same entry forever.
                    zipEntry = zipIs.getNextEntry();
                    continue;
                }
                if (zipEntry.isDirectory()) {//如果是一个文件夹
                    // mkdir creates only one level. The file branch calls mkdirs on the parent, so
                    // nested files still get their directories.
                    new File(destPath + File.separator + zipEntry.getName()).mkdir();
                } else {
                    File file1 =new File(destPath + File.separator + zipEntry.getName());
                    file1.getParentFile().mkdirs();
                    //新建一个空文件
                    file1.createNewFile();
                    //获取FileOutputStream对象
                    FileOutputStream fos = new FileOutputStream(file1);
                    try {
                        int count;
                        // zipIs.read returns only the current entry's data and returns -1 at its
                        // end, so each file receives just its own bytes.
                        while ((count = zipIs.read(buff)) > 0) {//边读边写
                            fos.write(buff, 0, count);
                        }
                    } finally {
                        fos.close();
                    }
                }
                zipEntry = zipIs.getNextEntry();
            }
        } finally {
            zipIs.close();
        }
    }
}
