package unnamed;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the files of a build directory into an APK-shaped zip.
 */
public class ZipUtil {

	/**
	 * Adds each path (a file, or a directory with all it holds) under its name relative to the
	 * path's parent. resources.arsc is stored uncompressed, as Android requires (the signer
	 * aligns stored data); the zip file itself is skipped when it is among the paths.
	 */
	public static void zipFiles(Collection<String> paths, String zipPath) throws IOException {
		ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipPath)));
		try {
			for (String path : paths) {
				File source = new File(path);
				add(zip, source, source.getName(), new File(zipPath).getAbsoluteFile());
			}
		} finally {
			zip.close();
		}
	}

	private static void add(ZipOutputStream zip, File source, String name, File zipFile) throws IOException {
		if (source.isDirectory()) {
			for (File child : source.listFiles()) {
				add(zip, child, name + "/" + child.getName(), zipFile);
			}
			return;
		}
		if (source.getAbsoluteFile().equals(zipFile)) {
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		FileInputStream in = new FileInputStream(source);
		try {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
		} finally {
			in.close();
		}
		byte[] data = bytes.toByteArray();
		ZipEntry entry = new ZipEntry(name);
		if (name.equals("resources.arsc")) {
			CRC32 crc = new CRC32();
			crc.update(data);
			entry.setMethod(ZipEntry.STORED);
			entry.setSize(data.length);
			entry.setCompressedSize(data.length);
			entry.setCrc(crc.getValue());
		}
		zip.putNextEntry(entry);
		zip.write(data);
		zip.closeEntry();
	}
}
