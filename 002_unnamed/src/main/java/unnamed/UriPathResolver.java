/*
 * Turns an image Uri into a file-system path string. Document Uris from the media and downloads
 * providers are looked up by id through the content resolver. Plain content Uris are queried
 * directly and then cut from their own path, and file Uris return their path. Any other Uri yields
 * an empty string, and a failed lookup can yield null.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriPathResolver {

	public static String getImageAbsolutePath(Context context, Uri imageUri) {
		return getRealPathFromUriAboveApi(context, imageUri);
	}

	private static String getRealPathFromUriAboveApi(Context context,
			Uri uri) {
		String filePath = "";
		if (DocumentsContract.isDocumentUri(context, uri)) {
			String wholeId = DocumentsContract.getDocumentId(uri);
			if (isMediaDocument(uri)) {
				// Document ids have the form type:number, e.g. image:42 gives 42, which is then
				// matched against the images _ID column.
				String id = wholeId.split(":")[1];
				String[] columnNames = { MediaStore.Images.Media._ID};
				String selection = columnNames[0] + "=?";
				String[] selectionArgs = { id };
				filePath = getDataColumn(context,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						selection, selectionArgs);
			} else if (isDownloadsDocument(uri)) {
				Uri contentUri = ContentUris.withAppendedId(
						Uri.parse("content://downloads/public_downloads"),
						Long.valueOf(wholeId));
				filePath = getDataColumn(context, contentUri, null, null);
			}
		}else if ("content".equalsIgnoreCase(uri.getScheme())) {
			filePath = getDataColumn(context, uri, null, null);
			// When the lookup is not empty (null counts as not empty), the result is replaced by
			// the Uri path from /storage on, e.g. /x/storage/0/a.jpg gives /storage/0/a.jpg; if
			// there is no /storage, the substring throws and the lookup result is kept.
			if(!"".equals(filePath)){
				try{
				filePath = uri.getPath().substring(uri.getPath().indexOf("/storage"));
				}catch(Exception e){}
			}
		} else if ("file".equals(uri.getScheme())) {
			filePath = uri.getPath();
		}
		return filePath;
	}

	private static String getDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		String path = null;
		String[] projection = new String[] { MediaStore.Images.Media.DATA };
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			// Only the first row's data column is read; any exception leaves null, and the cursor
			// is closed in every case.
			if (cursor != null && cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}

	private static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

	private static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}

}
