package com.ems.teamsun.tc.model;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * One image for shgv.cgs.material.upload: the bitmap as Base64 JPEG text under the file number
 * the server gave for its slot.
 */
public class ImgFile {

    /**
     * The file number again; the server keys the image by fileNo alone.
     */
    private String fileName;
    private String fileNo;
    private String fileSuffix;
    /**
     * The bitmap as JPEG, Base64 text without line breaks.
     */
    private String pic;

    public ImgFile(Bitmap bitmap, String fileNo) {
        this.fileNo = fileNo;
        this.fileName = fileNo;
        this.fileSuffix = "jpg";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        this.pic = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileNo() {
        return fileNo;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public String getPic() {
        return pic;
    }
}
