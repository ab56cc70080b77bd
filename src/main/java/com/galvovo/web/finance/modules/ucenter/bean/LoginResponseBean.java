package com.galvovo.web.finance.modules.ucenter.bean;

import com.galvovo.web.finance.net.bean.BaseResponseBean;

/**
 * 说明：登录返回数据
 */
public class LoginResponseBean extends BaseResponseBean {

}
