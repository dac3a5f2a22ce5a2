/*
 * Shows a fixed description of one task, chosen by the int extra "id". initListeners reads that
 * id, defaulting to 2, and fills the title, reward, steps, tips and icon through showTask. Only
 * ids 2, 5 to 10 and 12 have texts; any other id leaves the views as the layout set them. onResume
 * calls initListeners again, so the same content is applied again on each resume.
 */
package com.brivolio.android.quickask.activity.my;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;

public class TaskDetailsActivity extends BaseActivity {

	private TextView titleView;
	private TextView rewardView;
	private TextView stepsView;
	private TextView tipsView;
	private ImageView iconView;
	/**
	 * The start value 2 matches the extra's default. initListeners overwrites it from the intent.
	 */
	private int taskId=2;
	
	@Override
	protected void initData() {
		setContentView(R.layout.activity_task_details);
		titleView = (TextView) findViewById(R.id.details_title);
		rewardView = (TextView) findViewById(R.id.details_reward);
		stepsView = (TextView) findViewById(R.id.details_steps);
		tipsView = (TextView) findViewById(R.id.details_tips);
		iconView = (ImageView) findViewById(R.id.details_icon);
	}

	/**
	 * Takes display strings and a drawable resource id. The icon is set as the view's background,
	 * not as its image source.
	 */
	public void showTask(String title, String reward, String steps, String tips, int icon) {
		titleView.setText(title);
		rewardView.setText(reward);
		stepsView.setText(steps);
		tipsView.setText(tips);
		iconView.setBackgroundResource(icon);
	}
	
	@Override
	protected void initListeners() {
		titleText.setText("任务详情");
		taskId = getIntent().getIntExtra("id", 2);
		// Example: an intent with id 8 shows the like task with a reward of 5 experience. An id of
		// 3 falls to the default case and sets nothing.
		switch(taskId){
		case 2:
			// Cases 2 and 7 share the same steps, tips and 10-point reward, and differ only in
			// title and icon.
			showTask("每次登陆","成长奖励：经验+10"
					,"1、进入任意大神聊天页或个人说明页\n2、点击关注按钮（+关注）","3、关注需要登陆\n4、关注成功后，即可获得经验\n5、每天第一次任务给与经验\n6、每日00：00点更新"
					,R.drawable.grow_up_icon);
			break;
		case 5:
			showTask("有效提问","成长奖励：经验+50"
					,"1、进入提问页面（提问按钮）\n2、选择游戏进行提问","3、提问成功后，即可获得经验\n4、每天第一次任务给与经验\n5、每日00：00点更新"
					,R.drawable.doubt_icon);
			break;
		case 6:
			showTask("评论","成长奖励：经验+15"
					,"1、打开任意一篇文章\n2、点击评论输入框（底部功能栏）","3、输入你想说的话\n4、输入完成后，点击发送，即可获得经验\n5、每天第一次任务给与经验\n6、每日00：00点更新"
					,R.drawable.comment_icon);
			break;
		case 7:
			showTask("关注大神","成长奖励：经验+10"
					,"1、进入任意大神聊天页或个人说明页\n2、点击关注按钮（+关注）","3、关注需要登陆\n4、关注成功后，即可获得经验\n5、每天第一次任务给与经验\n6、每日00：00点更新"
					,R.drawable.attention_big_god_icon);
			break;
		case 8:
			showTask("点赞","成长奖励：经验+5"
					,"1、打开任意一篇文章\n2、点击点赞按钮（内容底部）","3、点赞成功后，即可获得经验\n4、每天第一次任务给与经验\n5、每日00：00点更新"
					,R.drawable.praise_icon);
			break;
		case 9:
			showTask("收藏","成长奖励：经验+10"
					,"1、打开任意一篇文章\n2、点击收藏按钮（底部功能栏）","3、需要进行登陆\n4、收藏成功后，即可获得经验\n5、每天第一次任务给与经验\n6、每日00：00点更新"
					,R.drawable.favorite_icon);
			break;
		case 10:
			showTask("分享","成长奖励：经验+20"
					,"1、打开任意一篇文章\n2、点击分享按钮（底部功能栏）","3、分享成功后，即可获得经验\n4、每天第一次任务给与经验\n5、每日00：00点更新"
					,R.drawable.share_icon);
			break;
		case 12:
			showTask("签到","成长奖励：经验+10"
					,"1、每天启动客户的，进入我的任务\n2、点击签到完成任务（需要登录）","3、每天只能签到一次\n4、每日00：00点更新"
					,R.drawable.regularly_icon);
			break;
		default: break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "我的-任务详情");
		initListeners();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "我的-任务详情");
	}
}
