package com.galvovo.core.net.impl;

/**
 * ImageConfig
 * 请求调度器的图片配置，由RequestManager.getConfig()取得
 */
public class ImageConfig {

}
