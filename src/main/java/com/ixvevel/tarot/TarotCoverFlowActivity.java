/*
 * Shows the chosen cards one per page in a ViewPager, with a position counter and text fields for
 * the title, heading and description. onCreate reads the keyword and the two lists from the intent
 * and builds a CardPagerAdapter over the card list. It then sets the first page and the counter,
 * attaches the page transformer and a PageChangeListener, and starts LoadCoverFlowTask last.
 * Swipes caught in dispatchTouchEvent, and the two arrow icons, step the pager one page within
 * bounds. Back hands result 100100200 to the caller, which the chooser screen takes as a signal to
 * reset; the reset button instead returns to TarotActivity.
 */
package com.ixvevel.tarot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.astrospeak.tarot.R;
import com.ixvevel.tarot.adapter.CardPagerAdapter;
import com.ixvevel.tarot.application.MyApplication;
import com.ixvevel.tarot.model.CardDetails;
import com.ixvevel.tarot.transform.FadeSlidePageTransformer;
import com.ixvevel.tarot.util.AppUtils;
import com.ixvevel.tarot.util.FontManager;
import com.ixvevel.tarot.util.GestureCallback;
import com.ixvevel.tarot.util.SwipeGestureListener;

import java.util.ArrayList;

public class TarotCoverFlowActivity extends Activity implements View.OnClickListener, GestureCallback{



	private String cardKeyword;
	private ArrayList cards;
	/**
	 * Only its size is used here, as the counter's total.
	 */
	ArrayList cardNos;
	/**
	 * Card details and headings that showCard reads by position; onCreate leaves both unset.
	 */
	ArrayList cardEntries;
	ArrayList cardHeadings;
	TextView resetButton;
	private TextView cardTitleView;
	private TextView headingView;
	TextView cardCountView;
	ViewPager pager;
	private SwipeGestureListener gestureDetector;
	ImageView leftIcon;
	ImageView rightIcon;
	private TextView descriptionView;
	/**
	 * Sent on back; TarotCardCooserActivity resets its selection only on this value.
	 */
	private int resultCode = 100100200;

	/**
	 * Shows the 1-based position over the total, e.g. index 2 of 5 cards gives "3/5"; nothing
	 * changes when cardNos is null.
	 */
	final void showCardCount(int i) {
		if (cardNos != null)
			cardCountView.setText((i + 1) + "/" + cardNos.size());
	}

	/**
	 * The title is "position. name", e.g. index 0 gives "1. " plus the card name, and headings
	 * are optional. Any exception, such as an index past the end of cardEntries, is dropped, and
	 * views already set keep their new text.
	 */
	final void showCard(int index) {
		Log.e("value",""+index);
		try
		{
			if ((cardEntries == null) || (cardEntries.isEmpty())) {
				return;
			}

			String title = (index + 1) + ". " + ((CardDetails)cardEntries.get(index)).getName();

			String description = ((CardDetails)cardEntries.get(index)).getDescription();
			descriptionView.setText(description);
			cardTitleView.setText(title);
			if ((cardHeadings != null) && (!cardHeadings.isEmpty()))
				headingView.setText((CharSequence)cardHeadings.get(index));
		}
		catch (Exception e)
		{
		}
	}

	@Override
	public void onSwipe(int direction) {
		if (this.pager != null) {
			int currentItem = this.pager.getCurrentItem();
			if (cards == null) {
				return;
			}
			// A left swipe moves forward and a right swipe moves back; both stay within 0 to
			// cards.size() - 1.
			switch (direction) {
			case SwipeGestureListener.SWIPE_LEFT:
				if (currentItem < cards.size() - 1){
					Log.e("SWIPE_RIGHT_TO_LEFT", "SWIPE_RIGHT_TO_LEFT " + (currentItem + 1));
					this.pager.setCurrentItem(currentItem + 1);
				}
				break;
			case SwipeGestureListener.SWIPE_RIGHT:
				if (currentItem > 0){
					Log.e("SWIPE_LEFT_TO_RIGHT", "SWIPE_LEFT_TO_RIGHT " + (currentItem - 1));
					this.pager.setCurrentItem(currentItem - 1);
				}
				break;
			}
		}
	}

	@Override
	public void onDoubleTap() {
		
	}

	/**
	 * Every touch reaches the swipe detector first and then normal dispatch, so swipes register
	 * even over child views that consume the touch. gestureDetector is set in onCreate, before any
	 * touch can arrive.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		this.gestureDetector.handleTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tarot_coverflow_2);
		MyApplication.trackScreen("Tarot/tarot_result");
		gestureDetector = new SwipeGestureListener(this, this);
		findViewById(R.id.notification).setOnClickListener(new EmptyCoverClickListener(this));

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			cardKeyword = extras.getString("keyword");
			// Without extras, cards and cardNos stay null, so the counter stays unset and swipes
			// do nothing.
			cards = extras.getStringArrayList("arralist");
			cardNos = extras.getStringArrayList("arralistNo");
		}

		findViewById(R.id.iv_back).setOnClickListener(this);
		TextView titleText = ((TextView)findViewById(R.id.tv_title));
		titleText.setTypeface(FontManager.getTypeface(this));
		titleText.setText(cardKeyword);
		((TextView)findViewById(R.id.tv_think_different)).setTypeface(FontManager.getTypeface(this));

		cardTitleView = ((TextView)findViewById(R.id.tv_cardTitle));
		cardTitleView.setTypeface(FontManager.getTypeface(this));
		headingView = ((TextView)findViewById(R.id.tv_cardHeading));
		headingView.setTypeface(FontManager.getTypeface(this));
		descriptionView = ((TextView)findViewById(R.id.tv_description));
		descriptionView.setTypeface(FontManager.getTypeface(this));
		resetButton = (TextView)findViewById(R.id.tv_reset);
		resetButton.setOnClickListener(this);
		
		cardCountView = (TextView)findViewById(R.id.tv_cardCount);
		cardCountView.setTypeface(FontManager.getTypeface(this));

		findViewById(R.id.iv_share).setOnClickListener(this);

		pager = (ViewPager)findViewById(R.id.view_pager_tarot);

		CardPagerAdapter cardPagerAdapter = new CardPagerAdapter(this, cards);

		leftIcon = (ImageView)findViewById(R.id.iv_left_icon);
		leftIcon.setOnClickListener(this);
		rightIcon = (ImageView)findViewById(R.id.iv_right_icon);
		rightIcon.setOnClickListener(this);

		pager.setAdapter(cardPagerAdapter);
		pager.setBackgroundColor(Color.TRANSPARENT);

		ViewGroup.LayoutParams params = pager.getLayoutParams();
		// The pager height is 30% of screen height, e.g. 576 px on a 1920 px screen, set on the
		// params object before layout.
		params.height = (getResources().getDisplayMetrics().heightPixels * 30 / 100);


		showCardCount(0);

		// The left icon starts dimmed at 0.2 alpha because page 0 has no page before it.
		leftIcon.setAlpha(0.2F);
		resetButton.setVisibility(View.GONE);

		pager.setCurrentItem(0);

		// Passing true makes the pager draw its pages in reverse order while the transformer runs.
		pager.setPageTransformer(true, new FadeSlidePageTransformer());

		pager.setOnPageChangeListener(new PageChangeListener(this));

		// Started only after all the views and the pager exist.
		new LoadCoverFlowTask(this).execute();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives it.
		setResult(resultCode);
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.iv_share:
			// Shares the share-text resource with a fixed suffix through AppUtils.shareText.
			AppUtils.shareText(TarotCoverFlowActivity.this, getResources().getString(R.string.share_text_tarot) + " http://www.readings.example/app?nocache=true ");
			break;
		case R.id.iv_left_icon:
			if (pager != null) {
				if (pager.getCurrentItem() > 0) {
					pager.setCurrentItem(pager.getCurrentItem() - 1);
				}
			}
			break;
		case R.id.iv_right_icon:
			if (pager != null) {
				// Moves forward only while the current page is before the last card.
				if (pager.getCurrentItem() < cards.size() - 1){
					pager.setCurrentItem(pager.getCurrentItem() + 1);
				}
			}

			break;
		case R.id.tv_reset:
			Intent intent = new Intent(TarotCoverFlowActivity.this, TarotActivity.class);
			// If TarotActivity is already in the task, the activities above it are closed.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// This screen is finished as well, so it does not stay in the back stack.
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		}

	}

}
