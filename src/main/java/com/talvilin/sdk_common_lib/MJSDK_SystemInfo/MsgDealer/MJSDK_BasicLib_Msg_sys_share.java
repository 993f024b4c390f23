/*
 * Handles the "sys"/"share" message by opening the system share chooser for either link text or an
 * image. dealMsg picks the route: a non-empty "url" is shared as plain text; otherwise "img_path"
 * is either downloaded on a worker thread or decoded from a local file after a storage permission
 * check. Images are written as PNG to the app cache and handed over as a FileProvider content URI.
 * dealMsg reports no success itself: the chooser is started for result with SHARE_REQUEST_CODE,
 * and shareResult turns a result code into the reply.
 */
package com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class MJSDK_BasicLib_Msg_sys_share extends _AMJSDK_MsgSubDealer  {


	public static final String TAG = "MJSDK_BasicLib_Msg_sys_share";

	/**
	 * Static so the static helpers can reach it; each new instance replaces it for all of them.
	 */
	private static Activity _unity_activity = null;
	/**
	 * Set on each dealMsg call; asynchronous failures and shareResult reply through whichever
	 * committer was stored last.
	 */
	public static _IMJSDK_MsgCommiter commiter = null;


	/**
	 * Request code attached to both chooser launches, the text one and the image one.
	 */
	public static final int SHARE_REQUEST_CODE = 200001;

	/**
	 * Set to true just before either chooser is launched.
	 */
	public static boolean bShare = false;

	public MJSDK_BasicLib_Msg_sys_share(Activity _activity)
	{
		_unity_activity = _activity;
	}

	//------------------------------------------------------------------------------------------------
	// override superclass public/protected function
	//------------------------------------------------------------------------------------------------

	//deal protocol message
	@Override
	public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter)
	{
		// Stored before parsing so that the later asynchronous steps can still report.
		commiter = _commiter;
		try {
			JSONObject jsonObject = new JSONObject(_msg);

			String title = "";
			if (jsonObject.has("title")) {
				title = jsonObject.getString("title");
			}
			// An empty "url" falls through to the image route, so {"url":"","img_path":"/a.png"}
			// shares the image. The title defaults to "" when absent.
			if (jsonObject.has("url") && !jsonObject.getString("url").isEmpty()) {
				shareContent(title, jsonObject.getString("url"));
			} else
			if (jsonObject.has("img_path")) {
				String img_path = jsonObject.getString("img_path");
				// A value that starts with "http" is downloaded. Everything else is read as a
				// local file path.
				if (img_path.startsWith("http")) {
					shareBitmapFromHttp(img_path);
				} else {
					shareBitmapFromPath(img_path);
				}
			} else {
				// A message with neither a non-empty url nor an img_path fails with 10102.
				_commiter.commitFail(10102, "消息处理失败 - 消息接收参数缺失");
			}
		} catch (Exception e) {
			_commiter.commitFail(10100, _msg + "\n" + e.getMessage());
			return;
		}
	}


	private void shareContent(String title, String content) {

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, content);

		bShare = true;
		//使用 Chooser 弹出窗口，让用户选择分享的应用
		Intent chooserIntent = Intent.createChooser(intent, title);
		// The chooser title is the message's "title", or empty.
		startActivityForResult(_unity_activity,chooserIntent, SHARE_REQUEST_CODE);
	}

	//path分享图片
	public void shareBitmapFromPath(String imgPath) {
		// 请求存储权限
		int permissionCode;
		// SDK_INT > 32 means API 33 and up. For example, on API 33 READ_MEDIA_IMAGES is checked,
		// while on API 32 READ_EXTERNAL_STORAGE is checked.
		if (android.os.Build.VERSION.SDK_INT > 32) { // API 33 及以上检查 READ_MEDIA_IMAGES 权限
			permissionCode = ContextCompat.checkSelfPermission(_unity_activity, Manifest.permission.READ_MEDIA_IMAGES);
			if (permissionCode != PackageManager.PERMISSION_GRANTED) {
				// 如果没有已知权限，则请求 permission
				AppLog.i(TAG, "请求权限 READ_MEDIA_IMAGES");
				ActivityCompat.requestPermissions(_unity_activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 9999); // 请求权限
				// The permission request is only started. This call fails at once with 20104, and
				// the share must be sent again after the user grants access.
				commiter.commitFail(20104, "分享失败 请求权限 READ_MEDIA_IMAGES");
				return;
			}
		} else { // API 32 及以下检查 READ_EXTERNAL_STORAGE 权限
			permissionCode = ContextCompat.checkSelfPermission(_unity_activity, Manifest.permission.READ_EXTERNAL_STORAGE);
			if (permissionCode != PackageManager.PERMISSION_GRANTED) {
				// 如果没有已知权限，则请求 permission
				AppLog.i(TAG, "请求权限 READ_EXTERNAL_STORAGE");
				ActivityCompat.requestPermissions(_unity_activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 9999); // 请求权限
				commiter.commitFail(20104, "分享失败 请求权限 READ_EXTERNAL_STORAGE");
				return;
			}
		}

		// decodeFile returns null for a missing or undecodable file, which imgShare then reports
		// as a failure.
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
		imgShare(bitmap);
	}

	//http分享图片
	public void shareBitmapFromHttp(final String url) {
		// Network I/O runs off the main thread because Android rejects network calls there; the
		// chooser is then started back on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setDoInput(true);
					connection.connect();
					InputStream input = connection.getInputStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(input);
					input.close();
					connection.disconnect();

					_unity_activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							imgShare(bitmap);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					// Connection or read exceptions are reported from the worker thread with
					// 20104. A stream that decodes to null instead reaches imgShare's null check.
					commiter.commitFail(20104, "分享失败 图片下载失败: " + e.getMessage());
				}
			}
		}).start();
	}

	/**
	 * Shared by both image routes: it checks the bitmap, caches it, builds a content URI and
	 * launches the image chooser.
	 */
	public static void imgShare(Bitmap bitmap) {
		if (bitmap == null) {
			AppLog.e(TAG, "imageBitmap == null");
			commiter.commitFail(20104, "分享失败 imageBitmap == null");
			return;
		}

		String cachePath = saveImageToCache(bitmap);
		if (cachePath.isEmpty()) {
			commiter.commitFail(20104, "分享失败 图片缓存失败");
			return;
		}

		// The authority must match a FileProvider declared for this package, otherwise
		// getUriForFile throws. On the local-path route, that exception reaches dealMsg's catch as
		// 10100.
		String authority = MJSDK_CommonMethod.getPackage(_unity_activity) + ".fileprovider";
		AppLog.i(TAG, "authority: " + authority);
		Uri contentUri = FileProvider.getUriForFile(_unity_activity, authority, new File(cachePath));

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, contentUri);

		bShare = true;

		//使用 Chooser 弹出窗口，让用户选择分享的应用
		Intent chooserIntent = Intent.createChooser(intent, "分享图片到");
		startActivityForResult(_unity_activity,chooserIntent, SHARE_REQUEST_CODE);
	}

	/**
	 * Writes the bitmap as PNG to images/shared_image.png in the cache directory and returns its
	 * absolute path. On an IOException it returns "", which imgShare treats as a failure.
	 */
	private static String saveImageToCache(Bitmap bitmap) {
		File cacheDir = new File(_unity_activity.getCacheDir(), "images");
		cacheDir.mkdirs();

		try {
			// The file name is fixed, so each share overwrites the previously cached image.
			File file = new File(cacheDir, "shared_image.png");
			FileOutputStream fos = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();

			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();

			return "";
		}
	}

	/**
	 * Maps an activity result code to the reply, all with code 20104 on failure: RESULT_OK (-1) is
	 * success, RESULT_CANCELED (0) fails as cancelled, and any other code fails with the generic
	 * message.
	 */
	public static void shareResult(int resultCode) {
		if (resultCode == Activity.RESULT_OK) {
			// 分享成功
			commiter.commitCallbackMsg("分享成功");
		} else if (resultCode == Activity.RESULT_CANCELED) {
			// 分享被取消
			commiter.commitFail(20104, "分享被取消");
		} else {
			commiter.commitFail(20104, "分享失败");
		}
	}

	//get main protocol string
	@Override
	public String getMainOrderStr()
	{
		return "sys";
	}

	//get sub protocol string
	@Override
	public String getSubOrderStr()
	{
		return "share";
	}

	//------------------------------------------------------------------------------------------------
	// helper function
	//------------------------------------------------------------------------------------------------

	public static void startActivityForResult(Activity activity, Intent intent, int requestCode){
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
		// Null intents are skipped; otherwise the result is delivered to the activity together
		// with requestCode.
		if (intent == null) return;
		activity.startActivityForResult(intent, requestCode);
	}
}
