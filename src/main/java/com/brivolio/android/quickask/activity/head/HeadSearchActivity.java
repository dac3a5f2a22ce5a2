/*
 * Search entry screen. Its ask button trims the typed text, keeps it in keyword and opens
 * HeadAskActivity with it as search_text to prefill the question. This screen is not finished, so
 * it stays on the back stack.
 */
package com.brivolio.android.quickask.activity.head;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.base.BaseActivity;

/**
 * 搜索框: keyword 是输入的文字, "去提问" 把它带到提问页。
 */
public class HeadSearchActivity extends BaseActivity {
	public String keyword;
	private EditText searchInput;

	@Override
	protected void initData() {
		setContentView(R.layout.head_search);
		titleText.setText("搜索");
		searchInput = (EditText) findViewById(R.id.input_text_search_head);
		findViewById(R.id.search_ask).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class handles its own views first; the ask branch runs after it.
		super.onClick(v);
		if (v.getId() == R.id.search_ask) {
			keyword = searchInput.getText().toString().trim();
			Intent intent = new Intent(this, HeadAskActivity.class);
			intent.putExtra("search_text", keyword);
			startActivity(intent);
		}
	}
}
