/*
 * Uploads one picture with its file number for an order and, when a normal upload fails, keeps the
 * bitmap on disk with a tb_img row. setBody wraps the bitmap and file number in an ImgFile and
 * sends its name, suffix, number and pic. parserResult reduces the reply to whether isSuccess
 * accepts it. The isUpLoadHeart flag splits two paths: a normal upload that fails stores the local
 * record in handlerErr, while a heartbeat upload that succeeds deletes the rows whose imgNum
 * equals its fileNo.
 */
package com.ems.teamsun.tc.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ems.teamsun.tc.model.ImgFile;
import com.ems.teamsun.tc.model.db.tb_img;
import com.ems.teamsun.tc.utils.SaveBitmapFileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import logprint.ActionLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import utils.Utils;

/**
 * 上传图片材料，失败时保存到本地
 */
public class ImgFIleUploadNetTask extends BaseNetTask<Boolean> {
    /**
     * Built inside setBody, so it reflects whatever bitmap and fileNo were set before the body was
     * requested.
     */
    private ImgFile imgFile;
    private Bitmap bitmap;
    private String fileNo;
    private String orderNo;
    /**
     * True marks a heartbeat upload: success deletes its tb_img rows, and failure stores nothing
     * new. The one-argument constructor leaves it false.
     */
    private boolean isUpLoadHeart;
    /**
     * Only checked for null. When it is set, setBody writes a log record with the order number,
     * the file number and the picture content.
     */
    private String clientSignature;

    public ImgFIleUploadNetTask(@NonNull Context context) {
        super(context, false, true);
    }

    public ImgFIleUploadNetTask(@NonNull Context context,String orderNo,boolean isUpLoadHeart) {
        super(context, false, true,"no");
        this.orderNo=orderNo;
        this.isUpLoadHeart=isUpLoadHeart;
    }

    public ImgFIleUploadNetTask(@NonNull Context context,String orderNo,boolean isUpLoadHeart,String clientSignature) {
        super(context, false, true,"no");
        this.orderNo=orderNo;
        this.isUpLoadHeart=isUpLoadHeart;
        this.clientSignature=clientSignature;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
    }

    @NonNull
    @Override
    public String setBody(@NonNull Context context) {
        String str = null;
        try {
            // setBitmap and setFileNo must be called before this. Any exception from ImgFile or
            // the JSON calls is caught by the broad catch below, and the body is then returned as
            // null.
            imgFile = new ImgFile(bitmap,fileNo);
            JSONObject object = new JSONObject();
            object.put("fileName",imgFile.getFileName() );
            object.put("fileSuffix",imgFile.getFileSuffix() );
            object.put("fileNo",imgFile.getFileNo());
            object.put("pic", imgFile.getPic());
            if (clientSignature!=null){
                ActionLog.recordLog("1", "qmzp" + "\t" + "10"
                        + "\t" + Utils.getCurrentTime("yyyy-MM-dd HH:mm:ss")
                        + ";" + "---------------订单号：" + orderNo + ";"
                        + "----------------------编码：" + imgFile.getFileNo()
                        + ";-----------------" + " 照片内容 ："
                        + imgFile.getPic() +"-----------------" );
            }
            str = object.toString();
        } catch (Exception e) {
            Log.e(TAG, "setBody: " + e.toString());
        }
        return str;
    }

    @NonNull
    @Override
    public String setMethod(@NonNull Context context) {
        return "shgv.cgs.material.upload";
    }

    @NonNull
    @Override
    public Boolean parserResult(@NonNull Context context, String str) {
        JSONObject jsonObject = null;
        // Stays false when the reply is not valid JSON, so an unparsable reply counts as a failed
        // upload.
        boolean success=false;
        try {
            jsonObject = new JSONObject(str);
            success = isSuccess(jsonObject);
        } catch (JSONException e) {
            Log.e(TAG, "parserResult: " + e.toString());
        }
        Log.e("result", str);
        return success;
    }

    @NonNull
    @Override
    public void handlerResult(@NonNull Context context, Boolean aBoolean) {
            // Boolean.TRUE.equals treats a null result as not successful. handlerErr saves rows
            // with imgNum set to fileNo, so this delete removes the rows matching this picture.
            if (isUpLoadHeart&&Boolean.TRUE.equals(aBoolean)){
                //如果是心跳包上传的
                DataSupport.deleteAll(tb_img.class,"imgNum = ?",fileNo);
            }
    }

    @NonNull
    @Override
    public void handlerErr(String errCode, String errMsg) {
        // Heartbeat uploads skip this, so a failed retry adds no second row for the same picture;
        // a null bitmap has nothing to save.
        if (!isUpLoadHeart&&bitmap!=null){
            String path = SaveBitmapFileUtils.saveBitmap(getContext(),bitmap);//保存到本地
            // The take time is stored as text in this pattern, taken from the device clock in the
            // default locale.
            SimpleDateFormat formatter = new SimpleDateFormat ("yyyy年MM月dd日   HH:mm:ss");
            Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
            String str = formatter.format(curDate);

            tb_img tbImg = new tb_img();
            tbImg.setImgPath(path);
            tbImg.setImgNum(fileNo);
            tbImg.setOrderId(orderNo);
            tbImg.setTakeTime(str);
            tbImg.save();//保存上传失败的图片记录
        }

    }
}
