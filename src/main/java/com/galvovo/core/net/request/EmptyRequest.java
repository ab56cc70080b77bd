package com.galvovo.core.net.request;

/**
 * EmptyRequest
 * 空请求参数
 */
public class EmptyRequest {

}
