/*
 * Loads a binary manifest template into an in-memory node tree, lets callers swap attribute values
 * in place, then serializes the tree and writes it out. The calls must run in order: the
 * constructor, then any modify calls, then exec, because edits reach the output file only through
 * exec.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import pxb.android.axml.Axml;
import pxb.android.axml.AxmlReader;
import pxb.android.axml.AxmlWriter;
import pxb.android.axml.NodeVisitor;

/**
 * Edits a binary AndroidManifest.xml template and writes the result to a file.
 */
public class ManifestEditor {
	private final Axml manifest = new Axml();
	private final String outPath;

	public ManifestEditor(InputStream template, String outPath) throws IOException {
		// The whole stream is buffered because the reader parses from a byte array; the template
		// stream is closed here, so callers must not reuse it.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = template.read(buffer)) != -1) {
			bytes.write(buffer, 0, count);
		}
		template.close();
		new AxmlReader(bytes.toByteArray()).accept(manifest);
		this.outPath = outPath;
	}

	/**
	 * Replaces the value of every string attribute that equals from.
	 */
	public void modifyUniqueStringAttribute(String from, String to) {
		replace(manifest.firsts, null, from, to);
	}

	public void modifyVersionCode(int from, int to) {
		// Only attributes named versionCode whose value equals from are changed.
		replace(manifest.firsts, "versionCode", from, to);
	}

	public void exec() throws IOException {
		AxmlWriter writer = new AxmlWriter();
		manifest.accept(writer);
		FileOutputStream out = new FileOutputStream(outPath);
		try {
			out.write(writer.toByteArray());
		} finally {
			// The output file is closed even when the write fails.
			out.close();
		}
	}

	// A null name matches string attributes of any name.
	private static void replace(List<Axml.Node> nodes, String name, Object from, Object to) {
		for (Axml.Node node : nodes) {
			for (Axml.Node.Attr attr : node.attrs) {
				boolean named = name == null ? attr.type == NodeVisitor.TYPE_STRING : name.equals(attr.name);
				if (named && from.equals(attr.value)) {
					attr.value = to;
				}
			}
			// The recursion into children means nested elements are searched at every depth.
			replace(node.children, name, from, to);
		}
	}
}
