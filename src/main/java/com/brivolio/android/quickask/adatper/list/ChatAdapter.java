/*
 * Binds a list of chat messages to two row layouts. Messages of type "1" use chat_right_item,
 * which shows text, image, links, videos, questions and voice. All other messages use
 * chat_left_item, which shows text, image and send status. Rows are recycled through
 * ChatMessageViewHolder, and an Integer tag on the time text tells the two layouts apart. Voice
 * clips are cached by downloadAudio and played by one shared MediaPlayer whose state lives in
 * playState, playingPosition, voiceIcon and voiceAnimation. The listener classes in this package
 * reach back into the adapter's context, inflater and activity.
 */
package com.brivolio.android.quickask.adatper.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.loopj.android.image.SmartImageView;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.biggod.BgQuickAskActivity;
import com.brivolio.android.quickask.bean.Question;
import com.brivolio.android.quickask.bean.biggod.Link;
import com.brivolio.android.quickask.bean.biggod.MessageContext;
import com.brivolio.android.quickask.bean.biggod.Video;
import com.brivolio.android.quickask.download2.ChatDao;
import com.brivolio.android.quickask.utils.AppUtil;
import android.graphics.BitmapFactory;
import com.brivolio.android.quickask.utils.FaceParser;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends BaseAdapter {
	/**
	 * Once the constructor runs, this holds the caller's own list, so messages the caller adds
	 * appear after notifyDataSetChanged. The empty list here is replaced.
	 */
	private List<MessageContext> messages = new ArrayList<MessageContext>();
	/**
	 * Icon of the row whose clip last started. Its background must be an AnimationDrawable while
	 * playing.
	 */
	private ImageView voiceIcon;
	/**
	 * Package-visible so the listener classes can start activities and build dialogs with it.
	 */
	Context context;
	LayoutInflater inflater;
	BgQuickAskActivity activity;
	MediaPlayer player;
	ChatDao fileDownloader;
	/**
	 * 0 means idle or finished, 1 playing, 2 paused. playAudio picks its branch from this value.
	 */
	int playState;
	AnimationDrawable voiceAnimation;
	/**
	 * Voice clips are cached here, each under the name AppUtil.getFileName gives its URL. getView
	 * checks this directory before downloading.
	 */
	File audioCacheDir = AppUtil.getVoiceDir();
	private HttpUtils downloader;
	/**
	 * Position of the row whose clip playAudio last started.
	 */
	int playingPosition;

	public ChatAdapter(Context context, List<MessageContext> messages,
			BgQuickAskActivity activity, ChatDao questionDao,
			HttpUtils downloader) {
		this.messages = messages;
		this.context = context;
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.fileDownloader = questionDao;
		this.downloader = downloader;
	}

	/**
	 * Looks up the left-layout views once per inflated row. The Integer tag 1 on the time text
	 * marks the row as left-layout, so getView rejects it for a type "1" message.
	 */
	private void initReceiverHolder(View view, ChatMessageViewHolder holder) {
		holder.avatar = (CircleImageView) view.findViewById(R.id.avatar);
		holder.nameText = (TextView) view.findViewById(R.id.name_text);
		holder.timeText = (TextView) view.findViewById(R.id.time_text);
		holder.timeText.setTag(1);
		view.setTag(holder);

		holder.playButton = (ImageButton) view.findViewById(R.id.play_button);
		holder.leftContainer = (LinearLayout) view
				.findViewById(R.id.left_container);
		holder.rightContainer = (LinearLayout) view
				.findViewById(R.id.right_container);
		holder.loadingBar = (ProgressBar) view.findViewById(R.id.loading_bar);
		holder.retryButton = (ImageButton) view.findViewById(R.id.retry_button);
		holder.audioContainer = (LinearLayout) view
				.findViewById(R.id.audio_container);
		holder.bubbleLayout = (RelativeLayout) view
				.findViewById(R.id.icon_relative);
		holder.contentLayout = (RelativeLayout) view
				.findViewById(R.id.voice_layout);
		holder.imageContainer = (LinearLayout) view
				.findViewById(R.id.image_layout);
		holder.sendingBar = (ProgressBar) view.findViewById(R.id.sending_bar);
		holder.contentText = (TextView) view.findViewById(R.id.duration_text);
		holder.contentImage = (ImageView) view.findViewById(R.id.send_image);
	}

	/**
	 * Same lookups for the right layout. The tag 0 on the time text is what getView searches for
	 * before reusing a row for a type "1" message.
	 */
	private void initSenderHolder(View view, ChatMessageViewHolder holder) {
		holder.avatar = (CircleImageView) view.findViewById(R.id.avatar);
		holder.nameText = (TextView) view.findViewById(R.id.name_text);
		holder.timeText = (TextView) view.findViewById(R.id.time_text);
		holder.timeText.setTag(0);
		holder.playButton = (ImageButton) view.findViewById(R.id.play_button);
		holder.leftContainer = (LinearLayout) view
				.findViewById(R.id.left_container);
		holder.rightContainer = (LinearLayout) view
				.findViewById(R.id.right_container);
		holder.loadingBar = (ProgressBar) view.findViewById(R.id.loading_bar);
		holder.retryButton = (ImageButton) view.findViewById(R.id.retry_button);
		view.setTag(holder);

		holder.audioContainer = (LinearLayout) view
				.findViewById(R.id.audio_container);
		holder.bubbleLayout = (RelativeLayout) view
				.findViewById(R.id.icon_relative);
		holder.contentLayout = (RelativeLayout) view
				.findViewById(R.id.voice_layout);
		holder.imageContainer = (LinearLayout) view
				.findViewById(R.id.image_layout);
		holder.sendingBar = (ProgressBar) view.findViewById(R.id.sending_bar);
		holder.contentText = (TextView) view.findViewById(R.id.duration_text);
		holder.contentImage = (ImageView) view.findViewById(R.id.send_image);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself rather than the message, so callers must look up the
		// MessageContext in the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Toggles voice playback for one row. The view must sit directly in a RelativeLayout that also
	 * holds the send_image icon. From idle it builds a new player and starts both the clip and the
	 * icon animation; from paused it resumes; from playing it pauses. Repeated taps therefore
	 * cycle the state 0, 1, 2, 1, 2.
	 */
	final void playAudio(File file, int position, View view) {
		if (playState == 0) {
			try {
				// A player kept from a finished clip is freed before a new one is made.
				if (player != null) {
					player.release();
				}
				player = new MediaPlayer();
				player.setDataSource(file.toString());
				player.prepare();
				// The state is set only after prepare succeeds, so a failure leaves it at 0 for
				// the clean-up below.
				playState = 1;

				RelativeLayout parent = (RelativeLayout) view.getParent();

				voiceIcon = (ImageView) parent
						.findViewById(R.id.send_image);
				voiceAnimation = (AnimationDrawable) voiceIcon.getBackground();

				voiceAnimation.start();
				playingPosition = position;
				player.start();
				// On completion the state returns to 0 but the player is kept; the next playAudio
				// call releases it.
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						playState = 0;
						resetVoiceIcon();
					}
				});
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A player that failed to prepare is let go, so no later reset stops it.
			if (playState == 0 && player != null) {
				player.release();
				player = null;
			}
		} else if (playState == 2) {
			player.start();
			playState = 1;
			voiceAnimation.start();
		} else if (player != null && playState == 1) {
			if (player.isPlaying()) {
				player.pause();
				playState = 2;
				// Pausing puts the still drawable back on the icon and keeps that new drawable as
				// voiceAnimation. A later resume therefore starts the animation from the icon's
				// fresh drawable.
				resetVoiceIcon();
				voiceAnimation.stop();
				voiceAnimation = (AnimationDrawable) voiceIcon.getBackground();
			}
		}
	}

	/**
	 * Drops the current, possibly animating background before putting the still voice drawable
	 * back on the icon.
	 */
	final void resetVoiceIcon() {
		voiceIcon.setBackgroundDrawable(null);
		voiceIcon.setBackgroundResource(R.drawable.yuyin);
	}

	/**
	 * Returns playback to idle. The state is cleared even with no player, but stop, release and
	 * the icon reset run only when a player exists. This relies on voiceAnimation having been set
	 * when that player started.
	 */
	public void releasePlayer() {
		playState = 0;
		if (player != null) {
			player.stop();
			player.release();
			player = null;
			resetVoiceIcon();
			voiceAnimation.stop();
			voiceAnimation = null;
		}
	}

	/**
	 * Downloads a clip into audioCacheDir. The view must sit in a RelativeLayout holding the
	 * sending_bar progress bar. That bar, needPlay and the other arguments go to
	 * FileDownloadCallback, so getView's prefetch passes false to avoid playing.
	 */
	public void downloadAudio(String url, View view, int position,
			boolean needPlay) {
		RelativeLayout parent = (RelativeLayout) view.getParent();
		ProgressBar sendBar = (ProgressBar) parent
				.findViewById(R.id.sending_bar);

		downloader.download(url, "" + new File(audioCacheDir,
				AppUtil.getFileName(url)), true, true, new FileDownloadCallback(
				this, needPlay, sendBar, url, position, view));
	}

	/**
	 * Same steps as releasePlayer: the state goes to 0, and stop, release and the icon reset
	 * happen only if a player exists.
	 */
	public void resetPlayer() {
		playState = 0;
		if (player != null) {
			player.stop();
			player.release();
			player = null;
			resetVoiceIcon();
			voiceAnimation.stop();
			voiceAnimation = null;
		}
	}

	/**
	 * 重画聊天列表上显示着的各行
	 */
	public void refreshView() {
		activity.messageList.invalidateViews();
	}

	/**
	 * Does nothing before any clip has started. Otherwise it puts a fresh drawable on the current
	 * icon and starts it from the beginning.
	 */
	public void restartAnimation() {
		if(voiceAnimation!=null){
			resetVoiceIcon();
			voiceAnimation.stop();
			voiceAnimation = (AnimationDrawable) voiceIcon.getBackground();
			voiceAnimation.start();
		}
	}


	@SuppressLint({ "SimpleDateFormat", "NewApi" })
	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		final MessageContext message = messages.get(position);
		if ("1".equals(message.getType())) {
			ChatMessageViewHolder holder;
			if (view == null) {
				view = inflater.inflate(R.layout.chat_right_item, null);
				holder = new ChatMessageViewHolder(this);
				initSenderHolder(view, holder);
			} else if (view.findViewWithTag(0) == null) {
				view = inflater.inflate(R.layout.chat_right_item, null);
				holder = new ChatMessageViewHolder(this);
				initSenderHolder(view, holder);
			} else {
				holder = (ChatMessageViewHolder) view.getTag();
			}

			// FaceParser builds the spannable shown in the bubble. Empty text clears whatever a
			// recycled row still showed.
			if (!TextUtils.isEmpty(message.getAnswer())) {
				SpannableStringBuilder sb = FaceParser.buildFaceText(
						message.getAnswer(), context);
				holder.timeText.setText(sb);
			} else {
				holder.timeText.setText("");
			}

			SmartImageView smartImage = (SmartImageView) view
					.findViewById(R.id.send_images);
			if (TextUtils.isEmpty(message.getAnswer_images())) {
				smartImage.setVisibility(View.GONE);
			} else {
				smartImage.setVisibility(View.VISIBLE);
				// The URL kept as the view's tag skips reloading and re-binding when a recycled
				// view already shows this image.
				if (!message.getAnswer_images().equals(smartImage.getTag())) {
					smartImage.setImageUrl(message.getAnswer_images());
					smartImage.setTag(message.getAnswer_images());
					smartImage.setOnClickListener(new AnswerImageListener(this,
							message));
				}
			}

			// A time header appears only when this message comes more than 30 seconds after the
			// previous one, so the first row never gets one. Each a_date is either a "MM-dd HH:mm"
			// string, recognised by its colon, or epoch seconds, and every mix is turned into a
			// gap in seconds. For example, previous "1000" and current "1045" give 45, which shows
			// the header; a gap of exactly 30 hides it.
			if (messages.size() > 1 && position > 0) {
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
					String lastString = messages.get(position - 1)
							.getA_date();
					String thisString = messages.get(position)
							.getA_date();

					long second = 0;

					// Both are formatted, so each is parsed and the millisecond difference is
					// divided down to seconds.
					if (lastString.contains(":") && thisString.contains(":")) {
						second = (sdf.parse(thisString).getTime() - sdf.parse(
								lastString).getTime()) / 1000;
					} else if (lastString.contains(":")
							&& !thisString.contains(":")) {
						// Epoch seconds are scaled to milliseconds to compare with the parsed
						// value, and the raw number is reformatted for display.
						second = (Long.parseLong(thisString) * 1000 - sdf
								.parse(lastString).getTime()) / 1000;
						thisString = sdf.format(new Date(Long
								.parseLong(thisString) * 1000));
					} else if (!lastString.contains(":")
							&& thisString.contains(":")) {
						second = (sdf.parse(thisString).getTime() - Long
								.parseLong(lastString) * 1000) / 1000;
					} else if (!lastString.contains(":")
							&& !thisString.contains(":")) {
						// Both are already epoch seconds, so plain subtraction gives the gap.
						second = Long.parseLong(thisString) - Long.parseLong(lastString);
						thisString = sdf.format(new Date(Long
								.parseLong(thisString) * 1000));
					}

					if (second > 30) {
						holder.nameText.setVisibility(View.VISIBLE);
						holder.nameText.setText("" + thisString);
					} else {
						holder.nameText.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				holder.nameText.setVisibility(View.GONE);
			}

			holder.avatar.setImageUrl(message.portrait);
			holder.avatar.setOnClickListener(new RecommendClickListener(this,
					message));
			// The first row gets no copy-on-long-press listener.
			if (position != 0) {
				holder.leftContainer
						.setOnLongClickListener(new CopyLongClickListener(this,
								message));
			}

			// Links share one TextView tagged "textView" inside leftContainer; a recycled row
			// reuses it after clearing it, so only one such view is added. Each title gets a
			// WebLinkSpan over the title alone, with a newline between titles but none after the
			// last.
			if (message.getAnswer_links().size() > 0) {
				TextView textView;
				if (holder.leftContainer.findViewWithTag("textView") == null) {
					textView = new TextView(this.context);
					textView.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					textView.setMaxWidth(AppUtil.dpToPx(context, 200));
					textView.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
					textView.setBackgroundColor(Color.WHITE);
					textView.setTextSize(17);
					textView.setGravity(android.view.Gravity.LEFT);
					textView.setAutoLinkMask(Linkify.WEB_URLS);
					textView.setBackgroundDrawable(null);
					textView.setOnLongClickListener(new ConsumeLongClickListener(this));
				} else {
					textView = (TextView) holder.leftContainer
							.findViewWithTag("textView");
				}
				textView.setText("");
				for (int j = 0; j < message.getAnswer_links().size(); j++) {
					Link link = message.getAnswer_links().get(j);
					SpannableString spannableString;
					if (j == message.getAnswer_links().size() - 1) {
						spannableString = new SpannableString(link
								.getTitle());
					} else {
						spannableString = new SpannableString(link
								.getTitle() + "\n");
					}
					spannableString.setSpan(
							new WebLinkSpan(this, link), 0, link.getTitle().length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					textView.append(spannableString);
					// LinkMovementMethod is what lets the clickable spans receive taps.
					textView.setMovementMethod(LinkMovementMethod
							.getInstance());
				}
				// This check runs before the tag is set below, so a new view is added once and a
				// reused one stays where it is.
				if (holder.leftContainer.findViewWithTag("textView") == null) {
					holder.leftContainer.addView(textView);
				}
				textView.setTag("textView");
			} else {
				// Without links the tagged view is removed, so a recycled row shows no old links.
				TextView textView = (TextView) holder.leftContainer
						.findViewWithTag("textView");
				holder.leftContainer.removeView(textView);
			}

			// Video entries are rebuilt on every bind: one chat_video_item per video, with
			// separate click listeners on the picture and the title.
			holder.rightContainer.removeAllViewsInLayout();
			if (message.getAnswer_videos().size() > 0) {
				for (Video video : message.getAnswer_videos()) {
					View rightChildView = inflater.inflate(
							R.layout.chat_video_item, null);
					holder.rightContainer.addView(rightChildView);

					TextView videoName = (TextView) rightChildView
							.findViewById(R.id.video_name);
					ImageView imageView = (ImageView) rightChildView
							.findViewById(R.id.video_picture);
					imageView.setOnClickListener(new VideoPlayClickListener(this,
							video));
					videoName.setText("" + video.getTitle());
					videoName.setOnClickListener(new VideoReplayClickListener(this,
							video));
				}
			}

			// Related questions use the same tagged-TextView reuse as the links, inside
			// audioContainer, and each name carries a ToastClickableSpan.
			if (message.getQuestions().size() > 0) {
				holder.audioContainer.setVisibility(View.VISIBLE);
				TextView textView;
				if (holder.audioContainer.findViewWithTag("textView") == null) {
					textView = new TextView(this.context);
					textView.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					textView.setMaxWidth(AppUtil.dpToPx(context, 200));
					textView.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
					textView.setBackgroundColor(Color.WHITE);
					textView.setTextSize(17);
					textView.setGravity(android.view.Gravity.LEFT);
					textView.setAutoLinkMask(Linkify.WEB_URLS);
					textView.setBackgroundDrawable(null);
				} else {
					textView = (TextView) holder.audioContainer
							.findViewWithTag("textView");
				}
				textView.setText("");
				for (int j = 0; j < message.getQuestions().size(); j++) {
					Question question = message.getQuestions().get(j);
					SpannableString spannableString;
					if (j == message.getQuestions().size() - 1) {
						spannableString = new SpannableString(question
								.getName());
					} else {
						spannableString = new SpannableString(question
								.getName() + "\n");
					}

					spannableString.setSpan(
							new ToastClickableSpan(this), 0, question.getName().length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					textView.append(spannableString);
					textView.setMovementMethod(LinkMovementMethod
							.getInstance());
				}
				if (holder.audioContainer.findViewWithTag("textView") == null) {
					holder.audioContainer.addView(textView);
				}
				textView.setTag("textView");
			} else {
				holder.audioContainer.setVisibility(View.GONE);
				TextView textView = (TextView) holder.leftContainer
						.findViewWithTag("textView");
				holder.audioContainer.removeView(textView);
			}

			// The bubble layout is always hidden here; voice content shows through contentLayout
			// only when the message has an audio.
			holder.bubbleLayout.setVisibility(View.GONE);
			if (message.getAnswer_audios() != null
					&& message.getAnswer_audios().size() > 0) {
				// Only the first audio of a message is shown and played.
				final String audioUrl = message.getAnswer_audios().get(0)
						.getLink();
				holder.contentLayout.setVisibility(View.VISIBLE);

				String recordTime = message.getAnswer_audios().get(0).audio_time;
				holder.contentText.setText(recordTime + "\"");

				ViewGroup.LayoutParams layoutParams = holder.imageContainer
						.getLayoutParams();
				// Bubble width grows with the clip length in seconds: 63 dp plus 2.5 per second up
				// to 60, then a fixed 213. For example, 10 gives 88 dp and 60 gives 213, so the
				// two ranges meet. A value of 0 or less leaves the width as it is.
				if (Integer.parseInt(recordTime) > 0
						&& Integer.parseInt(recordTime) <= 60) {
					float itemWidth = (float) (63 + Integer.parseInt(recordTime) * 2.5);
					layoutParams.width = AppUtil.dpToPx(context, itemWidth);
					holder.imageContainer.setLayoutParams(layoutParams);
				} else if (Integer.parseInt(recordTime) > 60) {
					layoutParams.width = AppUtil.dpToPx(context, 213);
					holder.imageContainer.setLayoutParams(layoutParams);
				}

				holder.imageContainer.setOnClickListener(new AudioClickListener(this,
						audioUrl, message, position));

				if (player != null && player.isPlaying()) {
					if (this.playingPosition == position && playState == 1) {
					}
				}

				// Uncached clips are fetched when the row is bound, with needPlay false, so they
				// are ready before any tap. The sending bar is passed as the view whose parent
				// holds the progress bar.
				if (!new File(audioCacheDir, AppUtil.getFileName(audioUrl))
						.exists()) {
					downloadAudio(message.getAnswer_audios().get(0)
							.getLink(), holder.sendingBar, position, false);
				}
			} else {
				holder.contentLayout.setVisibility(View.GONE);
			}

		} else {
			ChatMessageViewHolder holder;
			if (view == null) {
				view = inflater.inflate(R.layout.chat_left_item, null);
				holder = new ChatMessageViewHolder(this);
				initReceiverHolder(view, holder);

			} else if (view.findViewWithTag(1) == null) {
				view = inflater.inflate(R.layout.chat_left_item, null);
				holder = new ChatMessageViewHolder(this);
				initReceiverHolder(view, holder);
			} else {
				holder = (ChatMessageViewHolder) view.getTag();
			}

			// Left-layout images may be local files, so decodeFile is tried first. Only when it
			// yields no bitmap is the string loaded as a URL. The tag and LocalImageListener are
			// set only in the bitmap branch.
			SmartImageView smartImage = (SmartImageView) view
					.findViewById(R.id.send_images);
			if (TextUtils.isEmpty(message.getAnswer_images())) {
				smartImage.setVisibility(View.GONE);
			} else {
				smartImage.setVisibility(View.VISIBLE);
				if (!message.getAnswer_images().equals(smartImage.getTag())) {
					Bitmap imageBitmap = BitmapFactory.decodeFile(message
							.getAnswer_images());
					if (imageBitmap == null) {
						try {
							smartImage.setImageUrl(message.getAnswer_images());
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						smartImage.setImageBitmap(imageBitmap);
						smartImage.setTag(message.getAnswer_images());
						smartImage.setOnClickListener(new LocalImageListener(this,
								message));
					}
				}
			}

			if (messages.size() > 1 && position > 0) {
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
					String lastString = messages.get(position - 1)
							.getA_date();
					String thisString = messages.get(position)
							.getA_date();
					long second = 0;
					if (lastString.contains(":") && thisString.contains(":")) {
						second = (sdf.parse(thisString).getTime() - sdf.parse(
								lastString).getTime()) / 1000;
					} else if (lastString.contains(":")
							&& !thisString.contains(":")) {
						second = (Long.parseLong(thisString) * 1000 - sdf
								.parse(lastString).getTime()) / 1000;
						thisString = sdf.format(new Date(Long
								.parseLong(thisString) * 1000));
					} else if (!lastString.contains(":")
							&& thisString.contains(":")) {
						second = (sdf.parse(thisString).getTime() - Long
								.parseLong(lastString) * 1000) / 1000;
					} else if (!lastString.contains(":")
							&& !thisString.contains(":")) {
						second = Long.parseLong(thisString) - Long.parseLong(lastString);
						thisString = sdf.format(new Date(Long
								.parseLong(thisString) * 1000));
					}

					if (second > 30) {
						holder.nameText.setVisibility(View.VISIBLE);
						holder.nameText.setText("" + thisString);
					} else {
						holder.nameText.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				holder.nameText.setVisibility(View.GONE);
			}

			// Send status "0" shows the loading bar, "1" shows a retry button that opens the
			// resend dialog, and any other value shows neither.
			if ("0".equals(message.getSendStatus())) {
				holder.loadingBar.setVisibility(View.VISIBLE);
				holder.retryButton.setVisibility(View.GONE);
			} else if ("1".equals(message.getSendStatus())) {
				holder.retryButton.setVisibility(View.VISIBLE);
				holder.retryButton.setOnClickListener(new ReplyClickListener(this,
						message));
				holder.loadingBar.setVisibility(View.GONE);
			} else {
				holder.retryButton.setVisibility(View.GONE);
				holder.loadingBar.setVisibility(View.GONE);
			}
			holder.leftContainer.setOnLongClickListener(new CopyMessageListener(this,
					message));
			// Left-layout text is set plain, without FaceParser.
			holder.timeText.setText(message.getAnswer());
			holder.avatar.setImageUrl(message.photo);
		}

		return view;
	}

}
