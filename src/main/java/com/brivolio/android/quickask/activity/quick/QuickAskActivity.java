/*
 * Composes a question from text, a game picked in the sliding drawer (or typed in as another
 * game), and up to three images. initData binds the views, attaches adapters and listeners, and
 * requests the game list, which GameListCallback receives. The submit button opens
 * QuickQuestionDetailActivity with the question and the game. The same-question button opens
 * QuestionSameActivity instead. Images pass through the static BitmapDecoder.pathList: a camera
 * result adds a path in onActivityResult, and onResume starts BitmapLoaderTask on a new thread to
 * decode them.
 */
package com.brivolio.android.quickask.activity.quick;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolio.android.quickask.AppUrls;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.common.QuestionSameActivity;
import com.brivolio.android.quickask.adatper.game.CategoryAdapter;
import com.brivolio.android.quickask.adatper.imagepicker.SelectedImageAdapter;
import com.brivolio.android.quickask.adatper.list.PinyinGameListAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.Game;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.BitmapDecoder;
import com.brivolio.android.quickask.utils.ToastUtil;
import com.brivolio.android.quickask.view.MultiDirectionSlidingDrawer;
import com.brivolio.android.quickask.view.lettersidebar.LetterSidebar;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.ArrayList;

/**
 * 快速提问: 主界面中间的"提问"标签, 视频播放页也以 from="video" 打开它。
 * 问题 (最多80字)、抽屉里按分类和拼音选游戏、最多3张图片; 提交后到 QuickQuestionDetailActivity 等答复。
 */
public class QuickAskActivity extends BaseActivity {

	Handler handler = new AskMessageHandler(this);
	// 已选图片的格子, 最后一格是添加
	public SelectedImageAdapter photoAdapter;
	// 拍照写入的文件名
	String photoName;
	EditText questionEdit;
	// 抽屉把手上的游戏名
	TextView gameNameView;
	MultiDirectionSlidingDrawer drawer;
	View otherGameLayout;
	EditText otherGameEdit;
	/**
	 * Empty until a game is chosen, and both outgoing intents carry the value as it stands.
	 */
	String gameId = "";
	String gameName = "";
	String from;
	ListView gameList;
	PinyinGameListAdapter listAdapter;
	CategoryAdapter recentAdapter;
	ArrayList<Game> gameList2 = new ArrayList<Game>();
	ArrayList<Game> cachedGames = new ArrayList<Game>();
	ArrayList<Game> recentGames = new ArrayList<Game>();
	ArrayList<Game> hotGames = new ArrayList<Game>();
	ArrayList<Game> sectionGames = new ArrayList<Game>();
	ArrayList<Game> searchGames = new ArrayList<Game>();
	ArrayList<Game> otherGames = new ArrayList<Game>();

	@Override
	protected void initData() {
		setContentView(R.layout.activity_quick_ask);
		questionEdit = (EditText) findViewById(R.id.question_input);
		gameNameView = (TextView) findViewById(R.id.quick_game_name);
		drawer = (MultiDirectionSlidingDrawer) findViewById(R.id.quick_drawer);
		otherGameLayout = findViewById(R.id.quick_other_game_layout);
		otherGameEdit = (EditText) findViewById(R.id.quick_other_game);
		gameList = (ListView) findViewById(R.id.quick_game_list);

		titleText.setText("提问");
		titleRightText.setText("提交");
		titleRightText.setOnClickListener(this);
		findViewById(R.id.quick_same_question).setOnClickListener(this);
		from = getIntent().getStringExtra("from");
		// The back button is only revealed when the screen was opened from video. Otherwise it
		// keeps the visibility set in the layout.
		if ("video".equals(from)) {
			titleBack.setVisibility(View.VISIBLE);
		}
		questionEdit.addTextChangedListener(new ContentLimitWatcher(this));

		photoAdapter = new SelectedImageAdapter(this);
		photoAdapter.setMode(1);
		GridView photoGrid = (GridView) findViewById(R.id.quick_photo_grid);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new AskImageItemClickListener(this));

		recentAdapter = new CategoryAdapter(this);
		GridView categoryGrid = (GridView) findViewById(R.id.quick_category_grid);
		categoryGrid.setAdapter(recentAdapter);
		categoryGrid.setOnItemClickListener(new CategoryItemClickListener(this));
		listAdapter = new PinyinGameListAdapter(this, gameList2);
		gameList.setAdapter(listAdapter);
		gameList.setOnItemClickListener(new GameItemClickListener(this));
		((LetterSidebar) findViewById(R.id.quick_letters))
				.setOnLetterSelectedListener(new LetterSidebarCallback(this));

		RequestParams params = new RequestParams();
		// Only user_id goes into this body. GameListCallback is given this activity so it can fill
		// the game lists.
		params.addBodyParameter("user_id", AppPrefs.getString(context, "user_id", ""));
		httpClient.send(HttpMethod.POST, AppUrls.gameListUrl, params, new GameListCallback(this));
	}

	/** 拍照、相册、取消 */
	void showImagePickerDialog(int position) {
		// A new dialog is built on every call. Each button listener receives the dialog so it can
		// dismiss it.
		Dialog dialog = new Dialog(this, R.style.Theme_dialog);
		dialog.setContentView(R.layout.dialog_image_picker);
		dialog.findViewById(R.id.picker_camera).setOnClickListener(new CameraClickListener(this, dialog));
		dialog.findViewById(R.id.picker_album).setOnClickListener(new AlbumClickListener(this, dialog));
		dialog.findViewById(R.id.picker_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// The superclass runs first so the base class still handles its own views.
		super.onClick(v);
		// Both buttons require question text. The check uses the untrimmed text, so input made
		// only of spaces passes.
		if (v == titleRightText || v.getId() == R.id.quick_same_question) {
			String question = questionEdit.getText().toString();
			if (TextUtils.isEmpty(question)) {
				ToastUtil.show(this, "请输入内容", Toast.LENGTH_SHORT);
				return;
			}
			// 相似问题: 问题和选的游戏
			if (v != titleRightText) {
				Intent same = new Intent(this, QuestionSameActivity.class);
				same.putExtra("question", question);
				same.putExtra("game_id", gameId);
				startActivity(same);
				return;
			}
			// 其他游戏: 名字是输入框里最后填的
			if (otherGameLayout.getVisibility() == View.VISIBLE) {
				// Only the name is replaced. gameId keeps whatever was last chosen.
				gameName = otherGameEdit.getText().toString();
			}
			Intent intent = new Intent(this, QuickQuestionDetailActivity.class);
			intent.putExtra("question", question);
			intent.putExtra("game_id", gameId);
			intent.putExtra("game_name", gameName);
			intent.putExtra("from", from);
			startActivity(intent);
			// The box is cleared after the detail screen starts, so returning here begins empty.
			// The same-question path returns earlier and keeps the text.
			questionEdit.setText("");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 拍照: 照片加进待解码的路径, onResume 时解码
		if (requestCode == 2 && resultCode == RESULT_OK && BitmapDecoder.pathList.size() < 3) {
			// Example: with two paths already listed, a new photo is added as the third; once
			// three are listed, nothing is added. The path is rebuilt from photoName, so photoName
			// must still hold the name used when the camera was launched.
			BitmapDecoder.pathList.add(new File(Environment.getExternalStorageDirectory(), photoName + ".jpg").getPath());
		}
	}

	@Override
	protected void onResume() {
		// Decoding starts on a new worker thread each time the activity resumes, including the
		// first resume after initData, so the main thread is never blocked by bitmap work.
		super.onResume();
		// 选图页把选中的路径加进了 BitmapDecoder.pathList: 解码新加的, 再刷新图片格子
		new Thread(new BitmapLoaderTask(this)).start();
	}
}
