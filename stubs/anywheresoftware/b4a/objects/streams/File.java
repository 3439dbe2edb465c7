// Stand-in for the B4A runtime's File object: the app's folders, files and maps stored as Java properties.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class File {
	public String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public boolean getExternalWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}

	public Map ReadMap(String dir, String fileName) throws Exception {
		Properties p = new Properties();
		try (Reader in = new InputStreamReader(new FileInputStream(new java.io.File(dir, fileName)), StandardCharsets.UTF_8)) {
			p.load(in);
		}
		Map map = new Map();
		map.Initialize();
		for (String key : p.stringPropertyNames())
			map.Put(key, p.getProperty(key));
		return map;
	}

	public void WriteMap(String dir, String fileName, Map map) throws Exception {
		Properties p = new Properties();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			p.setProperty(BA.ObjectToString(e.getKey()), BA.ObjectToString(e.getValue()));
		try (Writer out = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, fileName)), StandardCharsets.UTF_8)) {
			p.store(out, null);
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void InitializeFromBytesArray(byte[] buffer, int start, int length) {
			setObject(new ByteArrayInputStream(buffer, start, length));
		}
	}
}
