/*
 * Tests picking images: the album dialog, the folder list, the image grid with its per-caller
 * limit, and the preview that deletes a picked image. Before each test, four small PNG files are
 * written to a temporary folder and served by MediaProvider as the phone's media store, and
 * DataManager reads them into folders. BitmapDecoder's static lists carry the picked paths, the
 * decoded bitmaps and the file names between the activities, so they are emptied first and the
 * tests assert on their sizes and contents.
 */
package com.brivolio.android.quickask.activity.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;
import com.brivolio.android.quickask.activity.common.ChoicPicFolderActivity;
import com.brivolio.android.quickask.activity.common.ChoiceImageGridActivity;
import com.brivolio.android.quickask.common.DataManager;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.BitmapDecoder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Picking images: album folders, the grid (3 at most, 1 from the chat), the preview that deletes. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ImagePickerTest {
	@Rule
	public ServerRule server = new ServerRule();

	/** The phone's album: four photos in the folder "Camera", newest first. */
	String[] photos = new String[4];

	@Before
	public void album() throws Exception {
		// Clears AppPrefs' static prefs field so that values stored by an earlier test do not
		// carry over.
		ReflectionHelpers.setStaticField(AppPrefs.class, "prefs", null);
		// These lists and the index are static, so without this reset an earlier test's picks
		// would be counted here.
		BitmapDecoder.pathList.clear();
		BitmapDecoder.bitmapList.clear();
		BitmapDecoder.nameList.clear();
		BitmapDecoder.selectedIndex = 0;
		File dir = Files.createTempDirectory("Camera").toFile();
		for (int i = 0; i < photos.length; i++) {
			// The nanoTime in the name keeps the four files distinct within the shared folder.
			File photo = new File(dir, "photo" + System.nanoTime() + ".png");
			// Writes real 40x30 PNGs so that decoding them later yields actual bitmaps.
			ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
			photos[i] = photo.getPath();
		}
		// Set before the provider is registered, because every query reads this static array.
		MediaProvider.photos = photos;
		// Registers the provider under the "media" authority that MediaStore's content URIs use,
		// so the app's album queries reach it.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		DataManager.getInstance().init(RuntimeEnvironment.getApplication());
		// Runs after init and after the provider is in place, so the folders are read from the
		// four photos above.
		DataManager.getInstance().getImageFolders(true);
	}

	/** The phone's media store, as the test fills it: the photos, no thumbnails. */
	public static class MediaProvider extends ContentProvider {
		static String[] photos;

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Only the external images URI gets an answer; any other query, such as one for
			// thumbnails, gets a null cursor.
			if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
				return null;
			MatrixCursor media = new MatrixCursor(new String[] { "_id", "_data", "bucket_display_name" });
			for (int i = 0; i < photos.length; i++)
				media.addRow(new Object[] { i + 1, photos[i], "Camera" });
			return media;
		}

		/**
		 * The remaining provider methods do nothing, since the tests only read the album.
		 */
		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() takes the activity through creation, start and resume and makes it visible, so
		// its views are laid out and can be clicked.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void tap(GridView grid, int i) {
		// Clicks the cell's imageview, the view that reacts to a pick in this grid.
		grid.getChildAt(i).findViewById(R.id.imageview).performClick();
		// Runs whatever the click posted to the main looper, so toasts and the button label are up
		// to date before the asserts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void threeImagesAtMostComeBackToTheQuestion() throws Exception {
		ActivityController<QuickAskActivity> asking = Robolectric.buildActivity(QuickAskActivity.class).setup();
		QuickAskActivity ask = asking.get();
		((GridView) ask.findViewById(R.id.quick_photo_grid)).performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.picker_album).performClick();

		ChoicPicFolderActivity folders = open(ChoicPicFolderActivity.class, shadowOf(ask).getNextStartedActivity());
		GridView folderGrid = (GridView) folders.findViewById(R.id.grid_view);
		// All four photos share the bucket "Camera", so exactly one folder is listed.
		assertEquals(1, folderGrid.getCount());
		folderGrid.performItemClick(null, 0, 0);
		ChoiceImageGridActivity images = open(ChoiceImageGridActivity.class, shadowOf(folders).getNextStartedActivity());
		GridView grid = (GridView) images.findViewById(R.id.grid_view);
		// Taps four cells; the fourth goes past the limit of three and is refused with the toast
		// checked next.
		for (int i = 0; i < 4; i++)
			tap(grid, i);
		assertEquals("最多选择3张图片", ShadowToast.getTextOfLatestToast());
		Button done = (Button) images.findViewById(R.id.cancel_button);
		// The button shows 3, the accepted picks, not the 4 taps.
		assertEquals("完成(3)", done.getText().toString());
		done.performClick();
		assertEquals(3, BitmapDecoder.pathList.size());

		// Pausing and resuming makes the question screen decode the picked paths, so nameList is
		// awaited after it.
		asking.pause().resume();
		assertEquals(true, ServerRule.await(() -> BitmapDecoder.nameList.size() == 3));
		assertEquals(4, ask.photoAdapter.getCount()); // three images and the add cell
		GridView photoGrid = (GridView) ask.findViewById(R.id.quick_photo_grid);
		photoGrid.performItemClick(null, 3, 3); // the fourth cell, past the last image, opens nothing
		assertNull(shadowOf(ask).getNextStartedActivity());
		photoGrid.performItemClick(null, 2, 2);
		// Opening the third image passes its entry from nameList under "url_local".
		assertEquals(BitmapDecoder.nameList.get(2), shadowOf(ask).getNextStartedActivity().getStringExtra("url_local"));
	}

	@Test
	public void theChatGetsOneImageBack() {
		// With "from" set to "chat", the limit drops to one image.
		ChoiceImageGridActivity images = open(ChoiceImageGridActivity.class, new Intent().putExtra("from", "chat"));
		GridView grid = (GridView) images.findViewById(R.id.grid_view);
		tap(grid, 0);
		tap(grid, 1);
		// The second tap is refused, so only photos[0] stays picked.
		assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
		images.findViewById(R.id.cancel_button).performClick();
		// The grid returns result code 1 to its caller, with the picked path under "imgPath".
		assertEquals(1, shadowOf(images).getResultCode());
		assertEquals(photos[0], shadowOf(images).getResultIntent().getStringExtra("imgPath"));
	}

	@Test
	public void theAnswerEditorGetsThePickedImageBack() {
		// With "from" set to "add_answer", the picked image is likewise returned to the caller.
		ChoiceImageGridActivity images = open(ChoiceImageGridActivity.class, new Intent().putExtra("from", "add_answer"));
		tap((GridView) images.findViewById(R.id.grid_view), 2);
		images.findViewById(R.id.cancel_button).performClick();
		assertEquals(1, shadowOf(images).getResultCode());
		assertEquals(photos[2], shadowOf(images).getResultIntent().getStringExtra("imgPath"));
		// The pick is also stored as the first entry of pathList.
		assertEquals(photos[2], BitmapDecoder.pathList.get(0));
	}

	@Test
	public void thePreviewDeletesAnImageOnConfirm() throws Exception {
		// Two paths are added as if they had been picked; QuickAskActivity then decodes them into
		// nameList.
		BitmapDecoder.pathList.add(photos[0]);
		BitmapDecoder.pathList.add(photos[1]);
		open(QuickAskActivity.class, new Intent());
		assertEquals(true, ServerRule.await(() -> BitmapDecoder.nameList.size() == 2));
		// nameList entries are files on disk, paired in order with pathList, so entry 0 belongs to
		// photos[0] and entry 1 to photos[1].
		String kept = BitmapDecoder.nameList.get(1), deleted = BitmapDecoder.nameList.get(0);

		ChoiceImageDelActivity preview = open(ChoiceImageDelActivity.class, new Intent().putExtra("position", 0));
		// Deleting takes two clicks, delete and then confirm; the asserts below check the state
		// after the confirm.
		preview.findViewById(R.id.image_del_delete).performClick();
		preview.findViewById(R.id.image_del_confirm).performClick();
		// After position 0 is deleted, all three lists hold one entry each, the one for photos[1].
		assertEquals(1, BitmapDecoder.bitmapList.size());
		assertEquals(photos[1], BitmapDecoder.pathList.get(0));
		assertEquals(kept, BitmapDecoder.nameList.get(0));
		assertEquals(1, BitmapDecoder.nameList.size());
		// The file named by the deleted entry is also removed from disk.
		assertFalse(new File(deleted).exists());
	}
}
