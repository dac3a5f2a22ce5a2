/*
 * A Robolectric test of MyCollectionActivity for user 1, whose stored collections include question
 * 1. The test finds that question's row and drives the list callback by hand with a null result.
 * It then opens the row and checks the detail intent, and finally uses edit mode to delete the
 * row. The deletion is checked in both the adapter's list and the user's stored collections
 * string.
 */
package com.brivolio.android.quickask.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.activity.head.QuestionDetailActivity;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.lidroid.xutils.http.ResponseInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RuntimeEnvironment;

/** My collections (player1 collected question 1). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyCollectionActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	@Test
	public void listsTheCollectedQuestionAndOpensIt() throws Exception {
		// The collection list loads for user id "1".
		AppPrefs.putString2(RuntimeEnvironment.getApplication(), "user_id", "1");
		MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
		assertTrue(ServerRule.await(() -> !collection.collections.isEmpty()));
		// Linear search with no bound for the row whose qid is "1". If that row is absent, get
		// throws.
		int row = 0;
		while (!"1".equals(collection.collections.get(row).qid))
			row++;
		assertEquals("盖伦出什么装备最肉?", collection.collections.get(row).question);
		// a reply whose list is null adds nothing
		int loaded = collection.collections.size();
		// A callback for page 2 is fed a reply whose result is null, and the list size must not
		// change.
		new CollectionListCallback(collection, 2).onSuccess(new ResponseInfo<String>("{\"error_code\":200,\"result\":null}"));
		assertEquals(loaded, collection.collections.size());
		// The click position is row + 1, because the refreshable list's positions are offset by
		// one from the collections index.
		collection.listView.getRefreshableView().performItemClick(null, row + 1, 0);
		Intent open = shadowOf(collection).getNextStartedActivity();
		assertEquals(QuestionDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1", open.getStringExtra("id"));

		// edit mode: the row's delete cancels the collection on the server and drops the row
		collection.rightText.performClick();
		int size = collection.collections.size();
		// A fresh row view is built with a null parent, so the delete button's visibility reflects
		// edit mode.
		android.view.View rowView = collection.collectionAdapter.getView(row, null, null);
		assertEquals(android.view.View.VISIBLE, rowView.findViewById(com.brivolio.android.quickask.R.id.find_item_delete).getVisibility());
		rowView.findViewById(com.brivolio.android.quickask.R.id.find_item_delete).performClick();
		// The row leaves the list only after the server replies, so the test waits for the size to
		// drop by one.
		assertTrue(ServerRule.await(() -> collection.collections.size() == size - 1));
		// The user's collections string must no longer contain ":1", the entry for question 1.
		assertFalse(String.valueOf(ServerRule.store().get("users", "id", "1").get("collections")).contains(":1"));
	}
}
