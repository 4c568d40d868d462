/*
 * Runs an APK self-update. A downLoadApp overload records the request in static fields, deletes
 * any earlier copy of the target file and shows a progress dialog. Pressing the confirm button
 * starts a DownLoadThread, which fetches the file through DownloadAppUtil and, on success, opens
 * the system installer and closes the dialog. The cancel button closes the dialog and then calls
 * the caller's listener. All state is static, so each call overwrites the values of the previous
 * one.
 */
package upgrade;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import dialog.ProgressDialogCommon;

import java.io.File;
import java.io.IOException;

import upgrade.app.DownloadAppUtil;

import utils.FileUtils;
import utils.Utils;

/**
 * 升级APK通用类
 */
public class AppUpgreadeCommon {
    /**
     * The confirm listeners read this when the button is clicked, not when the dialog is built, so
     * a later downLoadApp call before the click changes which URL is downloaded.
     */
    private static String url;
    //文件下载存储目录
	private static String directory = "apk";
    /**
     * Used by the download thread for the install step; like url, it is read when confirm is
     * pressed.
     */
    private static Context cnt;
    /**
     * Set only by the two overloads that take a cancel listener; the third overload leaves the
     * earlier value in place.
     */
    private static DialogInterface.OnClickListener cancelButtonClickListener;
    //弹出框文字提示
    public static String processTitle = "下载异常，请重试";
    //弹出框按钮描述
	public static String btn_text = "重试";
    //文件大小
    public static int fileLength = 0 ;
    //下载长度
    public static int mProgressVal=0;
	//升级状态
	public static boolean updataState = false;

    /**
     * 升级APK通用方法
     * @param context
     * @param downFileUrl
     * @param msg
     * @param styleColor
     * @param warning_imgName
     * @param down_imgName
     */
    public static void downLoadApp(Context context, String downFileUrl, String msg
            ,String styleColor,String warning_imgName, String down_imgName
			,DialogInterface.OnClickListener cancelBtnClick) {
		// The progress counters are reset to 0 and the flag to false before the dialog appears, so
		// each upgrade starts from zero.
		cnt = context;
		AppUpgreadeCommon.updataState = false;
		url = downFileUrl;
        cancelButtonClickListener=cancelBtnClick;
        AppUpgreadeCommon.fileLength = 0;
        AppUpgreadeCommon.mProgressVal = 0;
		// Builds the path <save directory>/apk/<name from URL>. The path is held in a final local,
		// so unlike url it is fixed when the dialog is shown.
		final String appfilePath = new String(FileUtils.GetFileSaveDirectory() + "/" + directory + "/" + getFileNameByUrl(downFileUrl));
        File file = new File(appfilePath);
        // Removes any leftover file at that path before the download is offered.
        if (file.exists()) {
			file.delete();
		}
		// The two nulls pass no button captions. The first listener runs on confirm, the second on
		// cancel.
		ProgressDialogCommon.dialogShow(context, msg, styleColor
                , warning_imgName, down_imgName, null, null
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownLoadThread appThread = new DownLoadThread(cnt, url, appfilePath);
						//开始下载App
						appThread.start();
                    }
                }
                , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ProgressDialogCommon.cancel();
                //执行取消按钮传入处理函数
                if(cancelButtonClickListener!=null) {
                    // The caller's listener gets a null dialog and -1, not the real dialog and
                    // button index.
                    cancelButtonClickListener.onClick(null, -1);
                }
            }
        });
	}


    /**
     * 升级APK通用方法
     * @param context
     * @param downFileUrl
     * @param msg
     * @param styleColor
     * @param warning_imgName
     * @param down_imgName
     * @param okBtn_desc
     * @param cancelBtn_desc
     * @param cancelBtnClick
     */
    public static void downLoadApp(Context context, String downFileUrl, String msg
            ,String styleColor,String warning_imgName, String down_imgName
            ,String okBtn_desc,String cancelBtn_desc
            ,DialogInterface.OnClickListener cancelBtnClick) {
        // Same flow as the first overload, but it passes custom captions for both buttons.
        cnt = context;
        AppUpgreadeCommon.updataState = false;
        url = downFileUrl;
        cancelButtonClickListener=cancelBtnClick;
        AppUpgreadeCommon.fileLength = 0;
        AppUpgreadeCommon.mProgressVal = 0;
        final String appfilePath = new String(FileUtils.GetFileSaveDirectory() + "/" + directory + "/" + getFileNameByUrl(downFileUrl));
        File file = new File(appfilePath);
        if (file.exists()) {
            file.delete();
        }
        ProgressDialogCommon.dialogShow(context, msg, styleColor
                , warning_imgName, down_imgName, okBtn_desc,cancelBtn_desc
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownLoadThread appThread = new DownLoadThread(cnt, url, appfilePath);
                        //开始下载App
                        appThread.start();
                    }
                }
                , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ProgressDialogCommon.cancel();
                //执行取消按钮传入处理函数
                if(cancelButtonClickListener!=null) {
                    cancelButtonClickListener.onClick(null, -1);
                }
            }
        });
    }

    /**
     * 升级APK通用方法
	 * @param context
	 * @param downFileUrl
	 * @param msg
     */
	public static void downLoadApp(Context context, String downFileUrl, String msg
            ,String styleColor,String warning_imgName, String down_imgName, String okBtn_desc) {
		cnt = context;
		final Context activity = cnt;
		// Unlike the other overloads, this one sets the flag to true and passes null for the
		// cancel caption and the cancel listener.
		AppUpgreadeCommon.updataState = true;
        url = downFileUrl;
        AppUpgreadeCommon.fileLength = 0;
        AppUpgreadeCommon.mProgressVal = 0;
		final String appfilePath = new String(FileUtils.GetFileSaveDirectory() + "/" + directory + "/" + getFileNameByUrl(downFileUrl));
        File file = new File(appfilePath);
        if (file.exists()) {
			file.delete();
		}
		ProgressDialogCommon.dialogShow(activity, msg, styleColor
                , warning_imgName, down_imgName, okBtn_desc, null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownLoadThread appThread = new DownLoadThread(cnt, url, appfilePath);
						//开始下载App
						appThread.start();
                    }
                }, null);
	}


	private static String getFileNameByUrl(String downFileUrl) {
		String fileName = null;

		if (downFileUrl.contains("apk")) {
			int index = downFileUrl.lastIndexOf("/");
			fileName = downFileUrl.substring(index + 1);
		} else {
			fileName = "teamsun.apk";
		}

        return fileName;
	}

	/**
	 * 安装APK
	 */
	private static void installApk(Context context, String path)
	{
        File apkFile = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            //文件权限拥有者可读可写 其它用户只读
            String[] command = {"chmod", "644", apkFile.toString()};
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.start();
        } catch (IOException e) { }

		if (Build.VERSION.SDK_INT >= 24) {
            Uri apkUri = FileProvider.getUriForFile(context.getApplicationContext(), Utils.getPackageInfo(context).packageName + ".fileProvider", apkFile);
            // NEW_TASK is needed because the context may not be an Activity and the call comes
            // from the download thread.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //临时授予读取该URI的权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            Uri apkUri = Uri.fromFile(apkFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
	}
	
	/**
	 * 下载app
	 *
	 */
	private static class DownLoadThread extends Thread
	{
		private Context context;
		private String downFileUrl;
		private String appPath;
		
		public DownLoadThread(Context context, String downFileUrl, String appPath)
		{
			this.context = context ;
			this.downFileUrl = downFileUrl;
			this.appPath = appPath;
		}
		
		/**
		 * Runs off the UI thread. Install and dialog closing happen only when download returns
		 * true; on failure the dialog stays open and nothing is installed.
		 */
		public void run() {
			if (DownloadAppUtil.download(downFileUrl, appPath)) {
				AppUpgreadeCommon.installApk(context, appPath);
                //异步后，进度条关闭
                ProgressDialogCommon.cancel();
			}
		}
	}
}
