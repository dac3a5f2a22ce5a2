/*
 * Abstract base for the ask screens. setupContentView sets a title-less window in resize mode,
 * binds the shared views and then calls the subclass hook onDataReady. bindData then wires the
 * title-bar clicks and calls the second hook, initHeaderViews. A left-view tap closes the screen
 * at once when the input is empty, and otherwise asks for confirmation first. Closing the screen
 * clears the image state held in static BitmapDecoder lists, which are shared with other screens.
 */
package com.brivolio.android.quickask.activity.head;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.imagepicker.SelectedImageAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.utils.BitmapDecoder;
import com.brivolio.android.quickask.utils.ImageFileUtils;
import com.brivolio.android.quickask.utils.ImageUploader;
import com.brivolio.android.quickask.view.ResizeLayout;

public abstract class HeadBaseAskActivity extends BaseActivity {

	protected RelativeLayout rootLayout;
	protected TextView titleView;
	protected TextView rightButton;
	protected EditText inputEditText;
	protected ResizeLayout resizeLayout;
	protected LinearLayout bottomBar;
	protected ImageView anonymousIcon;
	protected ImageView closeIcon;
	protected int selectedImageCount;
	protected InputMethodManager inputMethodManager;
	protected GridView imageGrid;
	protected SelectedImageAdapter imageAdapter;
	protected TextView hintView;
	protected boolean isFirstLoad = true;
	protected String content;
	public ImageUploader imageUploader;

	@Override
	protected void setupContentView() {
		// requestWindowFeature has to run before setContentView; Android throws if a window
		// feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.head_ask);
		// Makes the window resize into the space above the soft keyboard instead of panning under
		// it, so the bottom bar and input stay visible.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		anonymousIcon = (ImageView) findViewById(R.id.picture_anonymous);
		closeIcon = (ImageView) findViewById(R.id.picture_close);
        // bindViews runs last, so the subclass's onDataReady can use every field set above and
        // inside bindViews.
        bindViews();
	}

	@Override
	protected void bindData() {
		// backView, leftView and rightView come from BaseActivity. onClick below handles only
		// left_view; any other id, including the right view, falls through to default.
		backView.setVisibility(View.GONE);
		leftView.setOnClickListener(this);
		rightView.setOnClickListener(this);
        initHeaderViews();
	}

	/**
	 * Subclass hook called at the end of bindViews, after the input, button, bottom bar and
	 * layouts are bound.
	 */
	public abstract void onDataReady();

	/**
	 * Subclass hook called at the end of bindData, after the title-bar click listeners are wired.
	 */
	public abstract void initHeaderViews();

    private void bindViews() {
        resizeLayout = (ResizeLayout) findViewById(R.id.resize_layout);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        inputEditText = (EditText) findViewById(R.id.question_input);
        rightButton = (TextView) findViewById(R.id.ask_button);
        bottomBar = (LinearLayout) findViewById(R.id.ask_bottom_bar);
        onDataReady();
    }

    /**
     * Empties the shared BitmapDecoder lists, resets the image count to 0 and deletes temporary images,
     * so the next ask screen starts with no images.
     */
    public void clearAskData() {
        BitmapDecoder.bitmapList.clear();
        BitmapDecoder.pathList.clear();
        BitmapDecoder.nameList.clear();
        BitmapDecoder.selectedIndex = 0;
        ImageFileUtils.clearFormatsDir();
    }

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
            case R.id.left_view:
                // With nothing typed, the screen closes without asking. finish() does not return
                // early, so the clearing and keyboard hiding below still run.
                if (TextUtils.isEmpty(inputEditText.getText().toString())) {
                    finish();
                    clearAskData();
                    // The input's window token identifies the keyboard to close. Flags 0 means no
                    // extra hide conditions.
                    inputMethodManager.hideSoftInputFromWindow(
                            inputEditText.getWindowToken(), 0);
                } else {
                    // With text present, the user confirms in a dialog. The confirm and cancel
                    // listeners each receive this activity.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                            HeadBaseAskActivity.this);
                    dialogBuilder.setMessage("确定要放弃吗?");
                    dialogBuilder.setTitle("提示");

                    dialogBuilder.setPositiveButton("确定", new AbandonConfirmListener(this));

                    dialogBuilder.setNegativeButton("取消", new AbandonCancelListener(this));
                    AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.show();

                }
                break;
            default:
                break;
		}
	}

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the one in onClick. The value 0 means no enter animation
        // for the screen underneath, and the closing screen slides out toward the bottom.
        overridePendingTransition(0, R.anim.abc_slide_out_bottom);
    }

    Handler handler = new AskResultHandler(this);
    private int pendingCount = 0;

	@Override
	protected void onResume() {
		super.onResume();
	}

}
