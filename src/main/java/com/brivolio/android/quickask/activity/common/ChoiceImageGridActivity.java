/*
 * Image picker grid. initViews picks the item list according to the "from" extra. It then wires an
 * ImageItemAdapter that receives the handler and the source, a selection-count listener, an item
 * click listener and the cancel button. The handler, the adapter's listeners and the button
 * listener each hold this activity, which is how events from the grid reach back here.
 */
package com.brivolio.android.quickask.activity.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.adatper.imagepicker.ImageItemAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.bean.ImageItem;
import com.brivolio.android.quickask.common.DataManager;

import java.util.List;

public class ChoiceImageGridActivity extends BaseActivity {




	List<ImageItem> imageItems;

	Handler handler = new GridMessageHandler(this);

	DataManager dataManager;
	GridView gridView;
	ImageItemAdapter imageAdapter;
	Button cancelButton;
	String from = "";

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_choice_image_grid);


		dataManager = DataManager.getInstance();
		dataManager.init(getApplicationContext());


		// "from" picks the source. With "add_answer" or "chat" (which send no list) the items come
		// from DataManager. Otherwise they come from the intent's "imagelist" extra.
		from = getIntent().getStringExtra("from");
		if("add_answer".equals(from) || "chat".equals(from)) {
			imageItems = dataManager.getImageItems(false);
			// Every item taken from DataManager starts unselected, so the grid shows no checks on
			// entry.
			for(ImageItem imageItem : imageItems) {
				imageItem.isSelected = false ;
			}
		}else{
			// This is an unchecked cast: the extra must hold a serializable List of ImageItem. If
			// the extra is absent, getSerializableExtra returns null and imageItems is null.
			imageItems = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");
		}

		gridView = (GridView) findViewById(R.id.grid_view);
		// A transparent selector hides the default press highlight on grid cells.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new ImageItemAdapter(this, imageItems, handler, from);
		gridView.setAdapter(imageAdapter);
		imageAdapter.setSelectionListener(new GridCountListener(this));
		gridView.setOnItemClickListener(new GridItemClickListener(this));

		cancelButton = (Button) findViewById(R.id.cancel_button);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(new GridDoneListener(this));
	}



	@Override
	protected void initData() {
		titleText.setText("相册");
		titleRightText.setText("");
		titleBack.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
