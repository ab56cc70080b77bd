// Stand-in for the Umeng social SDK's com.umeng.socialize.bean.SocializeEntity (SDK not served).
package com.umeng.socialize.bean;

/**
 * The social entity of one service, handed to share listeners with each result.
 */
public class SocializeEntity {
}
