package com.zendelia.funlife.qjjp;

/**
 * 配置文件
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.zendelia.funlife.qjjp";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  public static final String BASE_URL = "https://api.service.example";
  public static final String BASE_URL_PRE = "https://api.service.example";
  public static final String BASE_URL_TEST = "https://api.service.example";
  public static final String BASE_URL_RELEASE = "https://api.service.example";
}
