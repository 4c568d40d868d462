package com.ems.teamsun.tc.model;

/**
 * One image for shgv.cgs.material.upload: the bitmap as Base64 JPEG text under the file number
 * the server gave for its slot.
 */
public class ImgFile {

    private String fileName;
    private String fileNo;
    private String fileSuffix;
    private String pic;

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
