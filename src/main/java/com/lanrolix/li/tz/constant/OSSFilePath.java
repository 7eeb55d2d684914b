package com.lanrolix.li.tz.constant;

/**
 * OSS File 上传路径
 */
public class OSSFilePath {

    /**
     * 通用文件路径
     */
    public static final String FILE_PATH_GENERAL = "Uploads/Images/";

    /**
     * 认证接口文件路径
     */
    public static final String FILE_PATH_AUTHENTICATION = "Uploads/Authentication/";

    /**
     * 通用视频路径
     */
    public static final String FILE_PATH_VIDEO = "Uploads/Videos/";


}
