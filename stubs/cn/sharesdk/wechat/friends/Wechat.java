// 替身: ShareSDK 分享和第三方登录服务的一小部分 (这里没有这种服务)。只有代码用到的成员。
package cn.sharesdk.wechat.friends;

public class Wechat {

	public static final String NAME = "Wechat";
}
