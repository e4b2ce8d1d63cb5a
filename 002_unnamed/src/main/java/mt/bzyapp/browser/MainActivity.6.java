package mt.bzyapp.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.ScriptListAdapter;
import unnamed.SqwmTask;
import unnamed.JavascriptRunnable;
import unnamed.LoadFilesTask;
import unnamed.RestoreDefaultDialogRunnable;
import unnamed.ResetStateRunnable;
import unnamed.SetFlagRunnable;
import unnamed.ButtonClickListener;
import unnamed.ItemLongClickListener;
import unnamed.ScriptItemClickListener;
import unnamed.MainMenuItemClickListener;
import unnamed.SaveScriptClickListener;
import unnamed.ShowInputRunnable;
import unnamed.ScriptMenuItemClickListener;
import unnamed.RadioCheckListener;
import unnamed.ApkSigner;
import unnamed.ZipUtil;
import unnamed.ManifestEditor;

public class MainActivity extends Activity implements TextToSpeech.OnInitListener, View.OnClickListener, View.OnTouchListener {
	private Bitmap favicon;
	public String currentUrl;
	public String apkPath;
	public int bytesCounter;
	public String statusPrefix;
	public String defaultSearchUrl;
	public boolean enabled;
	public boolean useDefaults;
	public boolean keepHistory;
	public boolean autoFocus;
	private String allowedHosts;
	private String currentHost;
	private String scriptCode2;
	public ArrayList<SpannableStringBuilder> listItems;
	private int iconRes;
	private ListView fileList;
	public ArrayList normalFiles;
	private ArrayList scriptFiles;
	public Dialog dialog;
	public String currentScript;
	private String filePrefix2;
	public String scriptName;
	public String downloadDir;
	public String scriptParam;
	public WebView webView;
	public EditText nameInput;
	public String decodedMessage;
	private URL pageUrl;
	private String schemeName;
	public EditText noteInput;
	public EditText addressInput;
	public String appName;
	public String packageName;
	public String versionCode;
	public String appTitle;
	public String versionName;
	public String appDescription;
	public String urlScheme;
	public String firstFlagKey = "qpno";
	public String hpnoValue = "hpno";
	private String providerSuffix = "fileProvider";
	public boolean autoRun = true;
	public int scriptMode = 2;
	public String homeUrl2 = "file:///android_asset/bzyapp.html";
	public String settingsUrl = "file:///android_asset/settings.html";
	public boolean darkModeEnabled = false;
	public String okMarkerA = "ok>";
	public String okLeftPrefix = "ok<";
	public String okPrefix = "ok";
	public String filePrefix = "ok+";
	public String noPlusPrefix = "no+";
	public String noPrefix = "no";
	public String noNextToken = "no>";
	public String noLeftPrefix = "no<";
	public String pathSeparator = "/";
	public String currentUrl2 = homeUrl2;

	public static String encode(String format, int random) {
		String ryString = new String(Base64.encode(format.getBytes(), 2));
		return getRandomString(random) + ryString;
	}

	public static String getRandomString(int random) {
		char upperNum = 0;
		Random r = new Random();
		StringBuffer stringBuffer = new StringBuffer();
		for (int number = 0; number < random; number++) {
			int i = r.nextInt(3);
			switch (i) {
				case 0:
					upperNum = (char) (Math.round(Math.random() * 25 + 65));
					stringBuffer.append(String.valueOf(upperNum));
					break;
				case 1:
					upperNum = (char) (Math.round(Math.random() * 25 + 97));
					stringBuffer.append(String.valueOf(upperNum));
					break;
				case 2:
					Random random2 = new Random();
					stringBuffer.append(String.valueOf(random2.nextInt(10)));
					break;
				default:
					break;
			}
		}
		return stringBuffer.toString();
	}

	public final boolean isPkg(String packageName) {
		String compile = "^([a-zA-Z_][a-zA-Z0-9_]*)+([.][a-zA-Z_][a-zA-Z0-9_]*)+$";
		Pattern cpattern = Pattern.compile(compile);
		Matcher matcher = cpattern.matcher(packageName);
		return matcher.matches();
	}

	public static boolean copyDirectory(File s, File t) {
		if (s.isDirectory()) {
			if (t.isDirectory() || t.mkdirs()) {
				try {
					File[] files = s.listFiles();
					for (int i = 0; i < files.length; i++) {
						File from = files[i];
						File to = new File(t, from.getName());
						if (from.isFile()) {
							if (copFile(from, to)) {
								continue;
							} else {
								return false;
							}
						} else if (from.isDirectory()) {
							if (copyDirectory(from, to)) {
								continue;
							} else {
								return false;
							}
						} else {
							continue;
						}
					}
					return true;
				} catch (Exception e) {
					return false;
				}
			} else {
				return false;
			}
		}
		return false;
	}

	public static boolean copFile(File s, File t) {
		boolean success = false;
		if (!s.exists()) {
			return success;
		}
		if (!t.getParentFile().isDirectory() && !t.getParentFile().mkdirs()) {
			return success;
		}
		BufferedInputStream bin = null;
		BufferedOutputStream bout = null;
		try {
			bin = new BufferedInputStream(new FileInputStream(s));
			bout = new BufferedOutputStream(new FileOutputStream(t));
			byte[] b = new byte[4096];
			int len = 0;
			while ((len = bin.read(b, 0, b.length)) != -1) {
				if (len > 0) {
					bout.write(b, 0, len);
				}
			}
			bout.flush();
			success = true;
		} catch (Exception e) {
			success = false;
		} finally {
			if (null != bin) {
				try {
					bin.close();
				} catch (IOException e) {
				}
			}
			if (null != bout) {
				try {
					bout.close();
				} catch (IOException e) {
				}
			}
		}
		return success;
	}

	public static void deleteFolderFile(File file) {
		if (file != null && file.exists() && file.isDirectory()) {
			for (File file2 : file.listFiles()) {
				if (file2.isFile()) {
					file2.delete();
				} else if (file2.isDirectory()) {
					deleteFolderFile(file2);
				}
			}
			file.delete();
		}
	}

	public final void modifiConfiguration() {
		File newProject = new File(currentUrl);
		if (!newProject.exists()) {
			newProject.mkdirs();
		}
		apkPath = String.format("%s/%s.apk", newProject, appName);
		try {

			ManifestEditor manifestEditor = new ManifestEditor(getAssets().open("web/AndroidManifest.xml"), String.format("%s/AndroidManifest.xml", currentUrl));
			try {
				manifestEditor.modifyUniqueStringAttribute("#webapp#", appName);
				manifestEditor.modifyUniqueStringAttribute("#mt.webapp." + providerSuffix + "#", packageName + "." + providerSuffix);
				manifestEditor.modifyUniqueStringAttribute("#mt.webapp#", packageName);
				manifestEditor.modifyUniqueStringAttribute("#1.0#", versionName);
				manifestEditor.modifyVersionCode(1, Integer.parseInt(versionCode));
				manifestEditor.modifyUniqueStringAttribute("#scheme#", urlScheme);
				manifestEditor.modifyUniqueStringAttribute("#szqp#", firstFlagKey);
				manifestEditor.modifyUniqueStringAttribute("#szhp#", hpnoValue);
				manifestEditor.modifyUniqueStringAttribute("", appDescription);
				manifestEditor.exec();
			} catch (Exception ignored) {

			}
		} catch (IOException ignored) {

		}
	}

	public final void buildApk() throws IOException {
		writeToFile(currentUrl, ("classes.dex"));
		writeToFile(currentUrl, ("resources.arsc"));
		String iconDir = String.format("%s/res/mipmap", currentUrl);
		writeToFile(String.format("%s/res/xml", currentUrl), ("paths.xml"));
		writeToFile(iconDir, ("shape.xml"));
		String layoutDir = String.format("%s/res/layout", currentUrl);
		writeToFile(layoutDir, ("main.xml"));
		writeToFile(layoutDir, ("popup.xml"));

		String ico = addressInput.getText().toString();
		if (ico.length() > 0) {
			File img = new File(ico);
			if (img.exists() && (img.getName().toLowerCase().endsWith(".png") || img.getName().toLowerCase().endsWith(".jpg"))) {
				copyFile(img, new File(iconDir, "icon.png"));
			} else if (favicon != null) {
				File ic = new File(currentUrl + "/res/mipmap/" + "icon.png");
				if (!ic.exists()) {
					ic.delete();
				}
				try {
					FileOutputStream out = new FileOutputStream(ic);
					favicon.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();
					out.close();
				} catch (Exception e) {
					writeToFile(iconDir, ("icon.png"));
				}
			} else {
				writeToFile(iconDir, ("icon.png"));
			}
		} else {
			if (favicon != null) {
				File ic = new File(currentUrl + "/res/mipmap/" + "icon.png");
				if (!ic.exists()) {
					ic.delete();
				}
				try {
					FileOutputStream out = new FileOutputStream(ic);
					favicon.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();
					out.close();
				} catch (Exception e) {
					writeToFile(iconDir, ("icon.png"));
				}
			} else {
				writeToFile(iconDir, ("icon.png"));
			}
		}

		Collection<String> files = new ArrayList<>();
		for (File file : new File(currentUrl).listFiles()) {
			files.add(file.getAbsolutePath());
		}
		ZipUtil.zipFiles(files, apkPath);
	}

	public final void signApk(String apkPath) {
		try {
			String outputApk = currentUrl + "/" + appName + versionName + ".apk";
			String mode = "CERT";
			new ApkSigner(mode).sign(apkPath, outputApk);
		} catch (Exception ignored) {

		}
	}

	public void writeToFile(String rootDir, String fileName) throws IOException {
		InputStream open = getAssets().open(String.format("web/%s", fileName));
		File file = new File(rootDir, fileName);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(file));
		byte[] buffer = new byte[1024];
		while (true) {
			int count = open.read(buffer, 0, 1024);
			if (count != -1) {
				output.write(buffer, 0, count);
			} else {
				output.close();
				return;
			}
		}
	}

	void copyFile(File src, File dest) {
		if (!dest.getParentFile().exists()) {
			dest.getParentFile().mkdirs();
		}
		FileInputStream fis = null;
		FileOutputStream fos = null;
		FileChannel iChannel = null;
		FileChannel oChannel = null;
		try {
			fis = new FileInputStream(src);
			fos = new FileOutputStream(dest);
			iChannel = fis.getChannel();
			oChannel = fos.getChannel();
			iChannel.transferTo(0, iChannel.size(), oChannel);
		} catch (IOException ignored) {
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				if (iChannel != null) {
					iChannel.close();
				}
				if (fos != null) {
					fos.close();
				}
				if (oChannel != null) {
					oChannel.close();
				}
			} catch (IOException ignored) {

			}
		}
	}

	@JavascriptInterface
	public void smqr(String s) {
		runOnUiThread(new SqwmTask(this, s));
	}

	private void zszx() {
		if (currentUrl2.equals(homeUrl2) || currentUrl2.equals(settingsUrl)) return;
		scriptFiles = new ArrayList<HashMap<String, String>>();
		File files = new File(getFilesDir().getAbsolutePath() + pathSeparator);
		getFilef(files.listFiles());
		for (int i = 0; i < scriptFiles.size(); i++) {
			String s = scriptFiles.get(i) + "";
			String configFile = s.substring(s.indexOf("") + 2, s.lastIndexOf("") - 1);
			String fileName = getFilesDir().getAbsolutePath() + pathSeparator;
			StringBuffer content = new StringBuffer();
			try {
				FileInputStream inputStream = new FileInputStream(fileName + configFile + ".txt");
				InputStreamReader reader = null;
				reader = new InputStreamReader(inputStream, "utf-8");
				BufferedReader bufferedReader = new BufferedReader(reader);
				int charCode = -1;
				while ((charCode = bufferedReader.read()) > -1) {
					content.append((char) charCode);
				}
				bufferedReader.close();
				// The host list and the script body are wrapped in tab-marked tags
				Pattern pattern = Pattern.compile("(?s)<\tbzya>(.*?)</\tbzya>");
				Matcher matcher = pattern.matcher(content.toString());
				if (matcher.find()) {
					allowedHosts = matcher.group(1);
				}
				Pattern pattern1 = Pattern.compile("(?s)<\tbzyb>(.*)</\tbzyb>");
				Matcher matcher1 = pattern1.matcher(content.toString());
				if (matcher1.find()) {
					scriptCode2 = matcher1.group(1);
				}
				try {
					pageUrl = new URL(currentUrl2);
				} catch (Exception e) {
				}
				if (currentUrl2.startsWith("http://") || currentUrl2.startsWith("https://")) {
					currentHost = pageUrl.getHost();
				} else if (currentUrl2.startsWith("file://")) {
					try {
						schemeName = currentUrl2.substring(8, 21);
					} catch (Exception e) {
						schemeName = currentUrl2;
					}
					if (schemeName.equals("android_asset")) {
						currentHost = currentUrl2.replace("android_asset", "mtllq");
					} else {
						currentHost = currentUrl2;
					}
				} else {
					currentHost = currentUrl2;
				}

				String[] array = allowedHosts.split(",");
				if (array.length == 1) {
					if (currentUrl2.startsWith("http://") || currentUrl2.startsWith("https://")) {
						if (allowedHosts.equals("*")) {
							if (filePrefix2.equals(okMarkerA)) {
								jsf();
							} else if (filePrefix2.equals(okLeftPrefix)) {
								jsk();
							}
						}
					}
					if (currentHost.contains(allowedHosts)) {
						if (filePrefix2.equals(okMarkerA)) {
							jsf();
						} else if (filePrefix2.equals(okLeftPrefix)) {
							jsk();
						}
					}
				} else {
					for (int j = 0; j < array.length; j++) {
						if (currentHost.contains(array[j])) {
							if (filePrefix2.equals(okMarkerA)) {
								jsf();
							} else if (filePrefix2.equals(okLeftPrefix)) {
								jsk();
							}
						}
					}
				}
			} catch (IOException ignored) {
			}
		}
	}

	private void jsk() {
		webView.evaluateJavascript("javascript:" + scriptCode2, null);
	}

	private void jsf() {
		byte[] script = scriptCode2.getBytes();
		String dd = Base64.encodeToString(script, 2);
		String eJavaScript = "javascript:!function(){function mtapp(){window.mthtml.mtxjs(\"" + dd + "\");}" + "if (document.readyState == \"interactive\"||document.readyState == \"complete\") {mtapp();}else{document.addEventListener('readystatechange', function () {if (document.readyState == \"interactive\") {mtapp();}});}}();";
		webView.evaluateJavascript(eJavaScript, null);
	}

	@JavascriptInterface
	public void mtxjs(String message) {
		if (isBase64(message)) {
			try {
				decodedMessage = new String(Base64.decode(message.getBytes("UTF-8"), 2));
			} catch (Exception ignored) {
			}
			runOnUiThread(new JavascriptRunnable(this));
		}
	}

	private void getFilef(File[] files) {
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				if (file.isDirectory()) {
					getFilef(file.listFiles());
				} else {
					String path = file.getName();
					if (path.startsWith(filePrefix2)) {
						if (path.endsWith(".txt")) {
							HashMap<String, String> info = new HashMap<>();
							info.put("", path.substring(0, path.lastIndexOf(".")));
							scriptFiles.add(info);
						}
					}
				}
			}
		}
	}

	@JavascriptInterface
	public void mtjs(String str, String str2, String str3) {
		runOnUiThread(new LoadFilesTask(this, str, str2, str3));
	}

	public static boolean isBase64(String str) {
		boolean isBase64 = false;
		try {
			isBase64 = Base64.encodeToString(Base64.decode(str, Base64.NO_WRAP), Base64.NO_WRAP).trim().equals(str.trim());
		} catch (Exception ignored) {
		}
		return isBase64;
	}

	@JavascriptInterface
	public void hfmr() {
		runOnUiThread(new RestoreDefaultDialogRunnable(this));
	}

	@JavascriptInterface
	public void ryfb() {
		runOnUiThread(new ResetStateRunnable(this));
	}

	@JavascriptInterface
	public void rypz(String args) {
		runOnUiThread(new SetFlagRunnable(this, args));
	}

	public final void lxw() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		sxp();
		dialog.show();
	}

	public final void sxp() {
		dialog.setContentView(2130968584);

		fileList = (ListView) dialog.findViewById(R.id.settingsList);
		ImageButton btn = (ImageButton) dialog.findViewById(R.id.imageBtn2);

		if (!darkModeEnabled) {
			btn.setImageResource(2130837514);
		} else {
			btn.setImageResource(2130837551);
		}

		normalFiles = new ArrayList<HashMap<String, String>>();
		File files = new File(getFilesDir().getAbsolutePath() + pathSeparator);
		getFile(files.listFiles());

		listItems = new ArrayList<SpannableStringBuilder>();

		for (int i = 0; i < normalFiles.size(); i++) {
			String s = normalFiles.get(i) + "";
			String name = s.substring(s.indexOf("") + 2, s.lastIndexOf("") - 1);
			int size = (int) (25 * (getResources().getDisplayMetrics().density) + 0.5f);
			SpannableStringBuilder text = new SpannableStringBuilder();
			text.append(name);
			if (!darkModeEnabled) {
				if (name.startsWith(okPrefix)) {
					iconRes = 2130837527;
				} else if (name.startsWith(noPrefix)) {
					iconRes = 2130837528;
				}
			} else {
				if (name.startsWith(okPrefix)) {
					iconRes = 2130837520;
				} else if (name.startsWith(noPrefix)) {
					iconRes = 2130837523;
				}
			}
			Drawable drawable = getResources().getDrawable(iconRes);
			drawable.setBounds(0, 0, size, size);
			ImageSpan img = new ImageSpan(drawable);
			text.setSpan(img, 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			listItems.add(text);
		}
		fileList.setAdapter(new ScriptListAdapter(fileList.getContext(), listItems));
		btn.setOnClickListener(new ButtonClickListener(this, this, btn));
		fileList.setOnItemLongClickListener(new ItemLongClickListener(this));
		fileList.setOnItemClickListener(new ScriptItemClickListener(this));
	}

	public final void wlzb(View view) {
		PopupMenu popup = new PopupMenu(this, view);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(2131427329, popup.getMenu());
		popup.setOnMenuItemClickListener(new MainMenuItemClickListener(this));
		popup.show();
	}

	public final void txzb() {
		currentScript = null;
		scriptName = null;
		scriptParam = null;
		defaultSearchUrl = null;
		autoRun = true;
		scriptMode = 2;
		useDefaults = true;
		keepHistory = true;
		autoFocus = true;
		bzjbbj();
	}

	public final void bzjbbj() {
		View view = LayoutInflater.from(this).inflate(2130968576, null);

		EditText edtEditName = (EditText) view.findViewById(R.id.edtEditName);
		noteInput = (EditText) view.findViewById(R.id.edtInputDescription);
		EditText edtInputSearch = (EditText) view.findViewById(R.id.edtInputSearch);

		RadioGroup rdGroup = (RadioGroup) view.findViewById(R.id.rdGroup);
		RadioButton rdBtnNotRun = (RadioButton) view.findViewById(R.id.rdBtnNotRun);
		RadioButton rdBtnRunStart = (RadioButton) view.findViewById(R.id.rdBtnRunStart);
		RadioButton rdBtnRunFinish = (RadioButton) view.findViewById(R.id.rdBtnRunFinish);

		rdGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
		if (scriptMode == 1) {
			rdBtnNotRun.setChecked(true);
		} else if (scriptMode == 2) {
			rdBtnRunStart.setChecked(true);
		} else if (scriptMode == 3) {
			rdBtnRunFinish.setChecked(true);
		}
		edtEditName.setText(scriptName);
		noteInput.setText(scriptParam);
		edtInputSearch.setText(defaultSearchUrl);

		new AlertDialog.Builder(this)
				.setTitle("编辑脚本")
				.setView(view)
				.setPositiveButton("确定", new SaveScriptClickListener(this, edtEditName, edtInputSearch))
				.setNegativeButton("取消", null)
				.create()
				.show();

		if (autoFocus) {
			new Handler().postDelayed(new ShowInputRunnable(this, edtInputSearch, edtEditName), 200);
		}
	}

	public final void bzyddf(String s) {
		currentScript = s;
		scriptName = currentScript.substring(currentScript.indexOf("") + 3);
		if (currentScript.startsWith(okMarkerA)) {
			scriptMode = 1;
			autoRun = true;
		} else if (currentScript.startsWith(noNextToken)) {
			scriptMode = 1;
			autoRun = false;
		} else if (currentScript.startsWith(okLeftPrefix)) {
			scriptMode = 2;
			autoRun = true;
		} else if (currentScript.startsWith(noLeftPrefix)) {
			scriptMode = 2;
			autoRun = false;
		} else if (currentScript.startsWith(filePrefix)) {
			scriptMode = 3;
			autoRun = true;
		} else if (currentScript.startsWith(noPlusPrefix)) {
			scriptMode = 3;
			autoRun = false;
		}
	}

	public final void bzydff(String s) {
		currentScript = s;
		downloadDir = currentScript.substring(currentScript.indexOf("") + 3);
		scriptName = currentScript.substring(currentScript.indexOf("") + 2);
		if (currentScript.startsWith(okPrefix)) {
			statusPrefix = okPrefix;
			enabled = true;
		} else if (currentScript.startsWith(noPrefix)) {
			statusPrefix = noPrefix;
			enabled = false;
		}
	}

	public final void getFile(File[] files) {
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				if (file.isDirectory()) {
					getFile(file.listFiles());
				} else {
					String path = file.getName();
					if (path.startsWith(okPrefix) | path.startsWith(noPrefix)) {
						if (path.endsWith(".txt")) {
							HashMap<String, String> info = new HashMap<>();
							info.put("", path.substring(0, path.lastIndexOf(".")));
							normalFiles.add(info);
						}
					}
				}
			}
		}
	}

	public final void kqc(View view) {
		PopupMenu popup = new PopupMenu(this, view);
		MenuInflater inflater = popup.getMenuInflater();
		if (enabled) {
			inflater.inflate(2131427328, popup.getMenu());
		} else {
			inflater.inflate(2131427330, popup.getMenu());
		}
		popup.setOnMenuItemClickListener(new ScriptMenuItemClickListener(this));
		popup.show();
	}
}
