/*
 * Presents a scrollable row of 78 card views from which cardCount cards are chosen, then opens
 * TarotCoverFlowActivity with the picks. onCreate reads the keyword, card count and lists from the
 * intent and binds the views. It ends in resetSelection, which sets up the spread slots and the
 * selection texts, then lays out the deck. Card taps go to CardSelectListener and scroll changes
 * to ScrollChangedListener; both are built with this activity and can reach its package-private
 * fields and dispatchChoiceMessage. Three info tabs share one popup view, and three flags record
 * which tab is open; a touch on the root or content area closes it. When the cover flow returns
 * result code 100100200, the selection is reset and the deck is laid out again with freshly drawn
 * indexes.
 */
package com.ixvevel.tarot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.astrospeak.tarot.R;
import com.squareup.picasso.Picasso;
import com.ixvevel.tarot.util.FontManager;

import java.util.ArrayList;
import java.util.Random;

public class TarotCardCooserActivity extends Activity implements View.OnClickListener, View.OnTouchListener{

	/**
	 * Request code for the cover flow screen; onActivityResult only reacts to results sent under
	 * this code.
	 */
	private int coverFlowRequestCode =100100100;
	/**
	 * Must equal the result code TarotCoverFlowActivity sets on back (100100200), since only that
	 * result resets the selection.
	 */
	private int coverFlowResultCode =100100200;
	private TextView howItWorksView;
	private TextView thingsToRememberView;
	private TextView selectionText;
	private TextView readyText;
	private RelativeLayout cardsLayout;
	/**
	 * Refilled by layoutCardDeck with the indexes 0 to 77 in random order, one per card view.
	 */
	ArrayList shuffledIndexes = new ArrayList();
	/**
	 * The slot image views used for the current spread size, as chosen in initCardViews.
	 */
	ArrayList selectedViews = new ArrayList();
	/**
	 * These two lists are sent to the cover flow screen under the keys it reads; cardNames is
	 * cleared on each deck layout and pickedIndexes on each reset.
	 */
	ArrayList cardNames = new ArrayList();
	ArrayList pickedIndexes = new ArrayList();
	/**
	 * Each flag marks which info popup is in popupView; after any click handler runs, at most one
	 * of the three is true.
	 */
	boolean howItWorksOpen;
	boolean thingsToRememberOpen;
	boolean whatIsTarotOpen;
	ImageView cardView;
	private ImageView card1View;
	private ImageView card2View;
	private ImageView card3View;
	private ImageView card4View;
	private ImageView card5View;
	private ImageView card6View;
	private ImageView card7View;
	private ImageView card8View;
	private ImageView card9View;
	private ImageView card10View;
	private ImageView card11View;
	private ImageView card12View;
	private TextView chooseText;
	HorizontalScrollView cardScroll;
	/**
	 * Arrow scroll distance, 30% of screen width, e.g. 324 px on a 1080 px screen.
	 */
	private int scrollStep;
	ImageView arrowLeftView;
	ImageView arrowRightView;
	RelativeLayout rootLayout;

	/**
	 * The five images the deck cycles through; card i uses entry i % 5.
	 */
	int[] cardImageIds = {R.drawable.card1, R.drawable.card2, R.drawable.card3, R.drawable.card4, R.drawable.card5};

	/**
	 * The card view added in the previous layout step, used as the RIGHT_OF anchor for the next
	 * card.
	 */
	ImageView lastCardView;
	int maxScrollX;
	/**
	 * Cards chosen so far; it is compared with cardCount to choose the texts and to show the ready
	 * text.
	 */
	int selectedCount = 0;
	private String keyword;
	/**
	 * Spread size from the "cards" extra; it is 0 when absent, which falls into the ten-slot
	 * branch of initCardViews.
	 */
	int cardCount;
	ArrayList deck;
	ArrayList deckIndices;
	/**
	 * The single popup attached to rootLayout, or null before the first one; each showPopup
	 * removes the old popup first.
	 */
	View popupView;

	/**
	 * Binds the twelve slot views and sizes them all to 7.3% of screen height, e.g. 140 px on a
	 * 1920 px screen. It then picks the slots that hold the spread: 3 cards use slots 3, 6 and 9;
	 * 4 use 2, 5, 8 and 11; 5 use 2, 4, 6, 8 and 10; any other count uses slots 1 to 10.
	 */
	@SuppressWarnings("deprecation")
	private void initCardViews() {
		card1View = (ImageView)findViewById(R.id.iv_1cards);
		card2View = (ImageView)findViewById(R.id.iv_2cards);
		card3View = (ImageView)findViewById(R.id.iv_3cards);
		card4View = (ImageView)findViewById(R.id.iv_4cards);
		card5View = (ImageView)findViewById(R.id.iv_5cards);
		card6View = (ImageView)findViewById(R.id.iv_6cards);
		card7View = (ImageView)findViewById(R.id.iv_7cards);
		card8View = (ImageView)findViewById(R.id.iv_8cards);
		card9View = (ImageView)findViewById(R.id.iv_9cards);
		card10View = (ImageView)findViewById(R.id.iv_10cards);
		card11View = (ImageView)findViewById(R.id.iv_11cards);
		card12View = (ImageView)findViewById(R.id.iv_12cards);

		int cardHeight = (int)(getResources().getDisplayMetrics().heightPixels*7.3/100);
		card1View.getLayoutParams().height = cardHeight;
		card2View.getLayoutParams().height = cardHeight;
		card3View.getLayoutParams().height = cardHeight;
		card4View.getLayoutParams().height = cardHeight;
		card5View.getLayoutParams().height = cardHeight;
		card6View.getLayoutParams().height = cardHeight;
		card7View.getLayoutParams().height = cardHeight;
		card8View.getLayoutParams().height = cardHeight;
		card9View.getLayoutParams().height = cardHeight;
		card10View.getLayoutParams().height = cardHeight;
		card11View.getLayoutParams().height = cardHeight;
		card12View.getLayoutParams().height = cardHeight;


		// INVISIBLE slots keep their space, so the used slots stay in place, while GONE slots give
		// up their space in the layout.
		if (cardCount == 3) {
			selectedViews.add(card3View);
			selectedViews.add(card6View);
			selectedViews.add(card9View);
			card1View.setVisibility(View.INVISIBLE);
			card2View.setVisibility(View.INVISIBLE);
			card4View.setVisibility(View.INVISIBLE);
			card5View.setVisibility(View.INVISIBLE);

			card7View.setVisibility(View.INVISIBLE);
			card8View.setVisibility(View.INVISIBLE);
			card10View.setVisibility(View.INVISIBLE);
			card11View.setVisibility(View.INVISIBLE);
			card12View.setVisibility(View.GONE);
		} else if(cardCount == 4) {
			selectedViews.add(card2View);
			selectedViews.add(card5View);
			selectedViews.add(card8View);
			selectedViews.add(card11View);
			card1View.setVisibility(View.INVISIBLE);
			card3View.setVisibility(View.INVISIBLE);
			card4View.setVisibility(View.INVISIBLE);
			card6View.setVisibility(View.INVISIBLE);
			card7View.setVisibility(View.INVISIBLE);
			card9View.setVisibility(View.INVISIBLE);
			card10View.setVisibility(View.INVISIBLE);
			card12View.setVisibility(View.INVISIBLE);
		}else if(cardCount == 5) {
			selectedViews.add(card2View);
			selectedViews.add(card4View);
			selectedViews.add(card6View);
			selectedViews.add(card8View);
			selectedViews.add(card10View);
			card1View.setVisibility(View.INVISIBLE);
			card3View.setVisibility(View.INVISIBLE);
			card5View.setVisibility(View.INVISIBLE);
			card7View.setVisibility(View.INVISIBLE);
			card9View.setVisibility(View.INVISIBLE);
			card11View.setVisibility(View.INVISIBLE);
			card12View.setVisibility(View.GONE);
		}else{
			selectedViews.add(card1View);
			selectedViews.add(card2View);
			selectedViews.add(card3View);

			selectedViews.add(card4View);
			selectedViews.add(card5View);
			selectedViews.add(card6View);

			selectedViews.add(card7View);
			selectedViews.add(card8View);
			selectedViews.add(card9View);

			selectedViews.add(card10View);
			card11View.setVisibility(View.GONE);
			card12View.setVisibility(View.GONE);
		}

		// Every used slot shows the card1 image, which is also the placeholder while Picasso loads
		// it.
		for (int i = 0; i < selectedViews.size(); i++) {
			ImageView view = (ImageView)selectedViews.get(i);
			Picasso.with(this).load(R.drawable.card1).placeholder(R.drawable.card1).into(view);
		}
	}
	
	/**
	 * Replaces any current popup with a new one holding msg. It is placed below the anchor view
	 * with an upward arrow when arrowUp is true, or above it with a downward arrow otherwise.
	 */
	private void showPopup(View view, String msg, boolean arrowUp) {
		if(popupView != null)
			rootLayout.removeView(popupView);
		popupView = getLayoutInflater().inflate(R.layout.prashnavali_floting_view, rootLayout,false);
		rootLayout.addView(popupView);

		ScrollView scrollBackgroundView = (ScrollView)popupView.findViewById(R.id.scrollView_prashnavali);
		ImageView arrowView = null;
		if(arrowUp){
			arrowView = (ImageView)popupView.findViewById(R.id.iv_arrow_up);
			arrowView.setVisibility(View.VISIBLE);
			popupView.findViewById(R.id.iv_arrow_down).setVisibility(View.GONE);
		}
		else{
			arrowView = (ImageView)popupView.findViewById(R.id.iv_arrow_down);
			arrowView.setVisibility(View.VISIBLE);
			popupView.findViewById(R.id.iv_arrow_up).setVisibility(View.GONE);
		}

		TextView descView = (TextView)popupView.findViewById(R.id.tv_description);
		descView.setTypeface(FontManager.getTypeface(TarotCardCooserActivity.this));
		ImageView closeView = (ImageView)popupView.findViewById(R.id.iv_close);
		// The close icon gets a ClearSelectionClickListener built on this activity.
		closeView.setOnClickListener(new ClearSelectionClickListener(this));

		scrollBackgroundView.setVisibility(View.VISIBLE);


		descView.setText(msg);

		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		int screenWidth = getResources().getDisplayMetrics().widthPixels;

		int buttonLocation[] = new int[2];
		// getLocationOnScreen gives the anchor's top-left corner in screen pixels; showY is its
		// bottom edge, e.g. top 400 plus height 60 gives 460.
		view.getLocationOnScreen(buttonLocation);
		int buttonHeight = view.getHeight();

		int showY = buttonLocation[1]+buttonHeight;
		if(arrowUp){
			if( popupView.getLayoutParams() instanceof MarginLayoutParams){

				MarginLayoutParams mlp = (MarginLayoutParams) popupView.getLayoutParams();
				// The popup starts at the anchor's bottom on screen, with 10% side margins, e.g.
				// 108 px each on a 1080 px wide screen.
				mlp.topMargin = showY;
				// A 3% bottom margin, e.g. 57 px on a 1920 px screen.
				mlp.bottomMargin = (int)(0.03*screenHeight);

				mlp.leftMargin = (int) (0.1*screenWidth);
				mlp.rightMargin = (int) (0.1*screenWidth);
			}

			MarginLayoutParams arrowmlp = (MarginLayoutParams) arrowView.getLayoutParams();
			// Shifts the arrow to the anchor's left edge, measured from the popup's 10% side
			// margin, e.g. an anchor at 300 px on a 1080 px screen gives |300 - 108| = 192.
			arrowmlp.leftMargin = Math.abs((buttonLocation[0]-(int) (0.1*screenWidth)));
		}else{

			if( popupView.getLayoutParams() instanceof MarginLayoutParams){

				MarginLayoutParams mlp = (MarginLayoutParams) popupView.getLayoutParams();
				// The bottom margin is the distance from the anchor's top to the screen bottom, so
				// the popup ends where the anchor begins, e.g. 1920 - 1500 = 420.
				mlp.bottomMargin = screenHeight - buttonLocation[1];
				mlp.topMargin = (int)(0.03*screenHeight);

				mlp.leftMargin = (int) (0.1*screenWidth);
				mlp.rightMargin = (int) (0.1*screenWidth);
			}

			MarginLayoutParams arrowmlp = (MarginLayoutParams) arrowView.getLayoutParams();
			arrowmlp.leftMargin = Math.abs((buttonLocation[0]-(int) (0.1*screenWidth)));

		}
	}

	/**
	 * Rebuilds the deck row from scratch. It clears the old views and lists, then for each of 78
	 * positions draws a fresh random index and adds an overlapping card view whose tag and id are
	 * its position.
	 */
	private void layoutCardDeck(RelativeLayout layout) {
		layout.removeAllViews();

		shuffledIndexes.clear();

		cardNames.clear();

		for (int i = 0; i < 78; i++) {

			// Each call adds one new index, so after 78 calls shuffledIndexes holds every index
			// from 0 to 77 once.
			pickRandomCard();

			cardView = new ImageView(this);

			cardView.setScaleType(ImageView.ScaleType.FIT_XY);

			cardView.setOnClickListener(new CardSelectListener(this));
			cardView.setTag(Integer.valueOf(i));
			// The id must be set before the next card's RIGHT_OF rule reads it through
			// lastCardView.
			cardView.setId(i);
			int screenWidth = getResources().getDisplayMetrics().widthPixels;
			int screenHeight = getResources().getDisplayMetrics().heightPixels;

			// Each card is 34% of screen width by 23.5% of screen height, e.g. 367 by 451 px on a
			// 1080 by 1920 screen.
			RelativeLayout.LayoutParams cardLayoutParams = new RelativeLayout.LayoutParams((int)(screenWidth*0.34),(int)(screenHeight*.235));
			// Cards overlap each other: each one is placed to the right of the previous with a negative margin
			if (i == 0)
			{
				// The first card anchors the row.
				cardLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				// Only on API 19 and above does the first card get a negative left margin and post
				// RefreshLayoutRunnable, once per deck layout.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					cardLayoutParams.leftMargin = (-(int)(screenWidth*.027));
					cardView.postDelayed(new RefreshLayoutRunnable(this), 1L);
				}
			}
			else if (i == 1){
				// The second card gets a wide left margin, e.g. 329 px on 1080 px,
				// and a smaller negative right margin than the rest.
				cardLayoutParams.addRule(RelativeLayout.RIGHT_OF, lastCardView.getId());
				cardLayoutParams.leftMargin = ((int)(screenWidth*.305));
				cardLayoutParams.rightMargin = -((int)(screenWidth*.087));
			}
			else{
				cardLayoutParams.addRule(RelativeLayout.RIGHT_OF, lastCardView.getId());
				// A negative right margin of 9.7% of width, e.g. -104 px on a 1080 px screen, lets
				// the next card overlap this one.
				cardLayoutParams.rightMargin = -((int)(screenWidth*.097));
			}
			// Images repeat every five cards, e.g. card 7 uses cardImageIds[2]; a load error shows
			// card1.
			int index = i % 5;
			Picasso.with(this).load(cardImageIds[index]).error(R.drawable.card1).into(cardView);

			layout.addView(cardView,cardLayoutParams);

			// Kept for the next iteration's RIGHT_OF rule.
			lastCardView = cardView;

		}

	}

	/**
	 * Colors the first character of title yellow and the rest white; title needs at least one
	 * character for the first span, which ends at 1.
	 */
	private void highlightText(TextView view, String title) {
		Spannable wordtoSpan = new SpannableString(title);
		wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		wordtoSpan.setSpan(new ForegroundColorSpan(Color.WHITE), 1, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(wordtoSpan);
	}

	// Gives the helper classes of this package access to the private choice message update
	static void dispatchChoiceMessage(TarotCardCooserActivity activity, String msg) {
		activity.showChoiceMessage(msg);
	}

	/**
	 * Shows msg in one of three styles according to progress. When all cards are chosen, the whole
	 * text turns yellow; when none are chosen, the text stays plain; a partial choice colors only
	 * the first character, through highlightText. The plain branch sets no color, so any yellow
	 * from an earlier full choice stays until onActivityResult resets it.
	 */
	private void showChoiceMessage(String msg) {
		if(selectedCount == cardCount){
			chooseText.setText(msg);
			chooseText.setTextColor(getResources().getColor(R.color.yellow));
		}else{
			if(selectedCount == 0){
				chooseText.setText(msg);
			}else{
				highlightText(chooseText,msg);
			}
		}

	}

	/**
	 * The views must be bound before resetSelection at the end, which uses readyText, the arrows,
	 * the texts and cardsLayout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tarot_chooser);
		findViewById(R.id.notification).setOnClickListener(new EmptyClickListener(this));
		scrollStep =  getResources().getDisplayMetrics().widthPixels*30/100;
		rootLayout = (RelativeLayout)findViewById(R.id.relative_layout_Root);
		// Touches on the root and on the content area close any open popup through onTouch.
		rootLayout.setOnTouchListener(this);
		findViewById(R.id.linear_content).setOnTouchListener(this);

		// Without extras, keyword stays null, cardCount stays 0 and both lists stay null.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			keyword = extras.getString("keyword");
			cardCount = extras.getInt("cards");
			// These are the same list keys this activity later sends to the cover flow screen.
			deck = extras.getStringArrayList("arralist");
			deckIndices = extras.getStringArrayList("arralistNo");
		}

		findViewById(R.id.iv_back).setOnClickListener(this);

		TextView titleText = ((TextView)findViewById(R.id.tv_title));
		titleText.setTypeface(FontManager.getTypeface(TarotCardCooserActivity.this));
		titleText.setText(keyword);

		((TextView)findViewById(R.id.tv_heading_prashnavali)).setTypeface(FontManager.getTypeface(TarotCardCooserActivity.this));

		((TextView)findViewById(R.id.tv_think_different)).setTypeface(FontManager.getTypeface(TarotCardCooserActivity.this));

		TextView tapView = (TextView)findViewById(R.id.tv_tap);
		tapView.setTypeface(FontManager.getTypeface(TarotCardCooserActivity.this));
		chooseText = ((TextView)findViewById(R.id.tv_choose));
		chooseText.setTypeface(FontManager.getTypeface(TarotCardCooserActivity.this));
		selectionText = ((TextView)findViewById(R.id.tv_selection));
		selectionText.setTypeface(FontManager.getTypeface(TarotCardCooserActivity.this));
		readyText = ((TextView)findViewById(R.id.tv_ready));
		readyText.setTypeface(FontManager.getTypeface(TarotCardCooserActivity.this));
		tapView.setOnClickListener(this);

		howItWorksView = ((TextView)findViewById(R.id.tv_how_it_works));
		howItWorksView.setTypeface(FontManager.getTypeface(TarotCardCooserActivity.this));
		howItWorksView.setOnClickListener(this);

		thingsToRememberView = ((TextView)findViewById(R.id.tv_things_to_remember));
		thingsToRememberView.setTypeface(FontManager.getTypeface(TarotCardCooserActivity.this));
		thingsToRememberView.setOnClickListener(this);

		cardsLayout = (RelativeLayout)findViewById(R.id.linearlayout_horizontal_cards);
		arrowLeftView = (ImageView)findViewById(R.id.iv_arrow_left);
		arrowLeftView.setOnClickListener(this);
		arrowRightView = (ImageView)findViewById(R.id.iv_arrow_right);
		arrowRightView.setOnClickListener(this);
		cardScroll = (HorizontalScrollView)findViewById(R.id.horizontaView);
		// Scroll changes are reported to a ScrollChangedListener built with this activity.
		cardScroll.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangedListener(this));
		resetSelection();
	}

	/**
	 * Returns the screen to its start state: it re-enables the ready text that a tv_ready tap
	 * disables, hides the left arrow and the ready text, zeroes the count, and rebuilds the slots
	 * and the deck. selectedCount must be zeroed before the two text updates, which branch on it.
	 * With cardCount 0 the count already matches, so the ready text shows again at once.
	 */
	private void resetSelection() {
		readyText.setClickable(true);
		arrowLeftView.setVisibility(View.INVISIBLE);
		pickedIndexes.clear();
		initCardViews();
		selectedCount = 0;
		readyText.setVisibility(View.INVISIBLE);
		readyText.setText(" Read Your Forecast ");
		readyText.setOnClickListener(this);
		showChoiceMessage("Choose "+cardCount+" out of 78");
		updateSelectionCount();
		layoutCardDeck(cardsLayout);
	}

	/**
	 * With all cards chosen, the text reads e.g. "5 cards selected" in yellow and the ready text
	 * appears. Otherwise it shows a fraction such as "0/5 Selected" or "2/5 selected" and leaves
	 * the color as it was.
	 */
	final void updateSelectionCount() {
		if(selectedCount == cardCount){
			selectionText.setText(cardCount + " cards selected");
			selectionText.setTextColor(getResources().getColor(R.color.yellow));
			readyText.setVisibility(View.VISIBLE);
		}else{
			if(selectedCount == 0)
				selectionText.setText(selectedCount +"/"+cardCount+ " Selected");
			else
				selectionText.setText(selectedCount +"/"+cardCount+" selected");
		}
	}

	/**
	 * Draws a number from 0 to 77 and retries by recursion until the draw is not yet in
	 * shuffledIndexes, then appends it. With k indexes already taken, each draw misses with chance
	 * k/78, so the last pick of a deck expects 78 tries, each miss adding a stack frame.
	 */
	private void pickRandomCard() {
		Integer randomIndex = Integer.valueOf(new Random().nextInt(78));

		if (this.shuffledIndexes.contains(randomIndex)) {
			pickRandomCard();
		} else
			this.shuffledIndexes.add(randomIndex);
	}

	/**
	 * Restores both info tabs to white text on a transparent fill with a 1 px gray stroke; their
	 * backgrounds must be GradientDrawable for the casts.
	 */
	final void resetTextColors() {
		howItWorksView.setTextColor(getResources().getColor(R.color.white));
		thingsToRememberView.setTextColor(getResources().getColor(R.color.white));
		GradientDrawable background = (GradientDrawable)howItWorksView.getBackground();
		background.setColor(Color.TRANSPARENT);
		background.setStroke(1, getResources().getColor(R.color.gray));
		background = (GradientDrawable)thingsToRememberView.getBackground();
		background.setColor(Color.TRANSPARENT);
		background.setStroke(1, getResources().getColor(R.color.gray));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Tab highlights are cleared whenever the screen stops.
		resetTextColors();
	}

	/**
	 * The three info tabs toggle: tapping the open tab closes its popup, and tapping another
	 * replaces it. tv_tap opens its popup below the tab and the other two open above theirs; those
	 * two also highlight their own tab.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.tv_tap:
			// A second tap on the open tab closes its popup and returns without opening anything.
			if (this.whatIsTarotOpen) {
				if (popupView != null)
					rootLayout.removeView(popupView);
				whatIsTarotOpen = false;
				return;
			}
			if ((howItWorksOpen || thingsToRememberOpen)&& (popupView != null)) {
				rootLayout.removeView(popupView);
			}
			// The tab whose popup this replaces loses its highlight.
			resetTextColors();
			this.whatIsTarotOpen = true;
			this.thingsToRememberOpen = false;
			this.howItWorksOpen = false;
			showPopup(view, getResources().getString(R.string.what_is_tarot),true);
			break;
		case R.id.tv_how_it_works:
			resetTextColors();
			if(howItWorksOpen)
			{
				if(popupView != null)
					rootLayout.removeView(popupView);
				howItWorksOpen =false;
				return;
			}
			if((thingsToRememberOpen || whatIsTarotOpen) && (popupView != null)){
				rootLayout.removeView(popupView);
			}
			// This flag is set before showPopup, and the other two are cleared after it, so only
			// this one stays true.
			this.howItWorksOpen = true;
			showPopup(view, getResources().getString(R.string.how_does_it_works_details_tarot),false);
			GradientDrawable background = (GradientDrawable)howItWorksView.getBackground();
			background.setColor(getResources().getColor(R.color.selected_faq));
			background.setStroke(1, getResources().getColor(R.color.selected_faq));
			howItWorksView.setTextColor(getResources().getColor(R.color.black));
			thingsToRememberOpen = false;
			whatIsTarotOpen = false;
			break;
		case R.id.tv_things_to_remember:
			resetTextColors();
			if(thingsToRememberOpen)
			{
				if(popupView != null)
					rootLayout.removeView(popupView);
				thingsToRememberOpen =false;
				return;
			}
			if((howItWorksOpen || whatIsTarotOpen) && (popupView != null)){
				rootLayout.removeView(popupView);
			}
			showPopup(view, getResources().getString(R.string.thins_to_remember_details_tarot),false);
			this.howItWorksOpen = false;
			this.thingsToRememberOpen = true;
			whatIsTarotOpen = false;
			// background is the variable declared in the previous case; it is still in scope in
			// the single switch block and is assigned here before use.
			background = (GradientDrawable)thingsToRememberView.getBackground();
			background.setColor(getResources().getColor(R.color.selected_faq));
			background.setStroke(1, getResources().getColor(R.color.selected_faq));
			thingsToRememberView.setTextColor(getResources().getColor(R.color.black));
			break;
		case R.id.iv_arrow_left:
			// Smoothly scrolls one step of 30% of screen width to the left; the right arrow does
			// the same to the right.
			cardScroll.smoothScrollBy(-scrollStep, 0);
			break;
		case R.id.iv_arrow_right:
			cardScroll.smoothScrollBy(scrollStep, 0);
			break;
		case R.id.tv_ready:
			// Stays disabled until resetSelection, so a repeated tap starts no second cover flow
			// screen.
			readyText.setClickable(false);
			Intent intent = new Intent(TarotCardCooserActivity.this, TarotCoverFlowActivity.class);
			// The cover flow title is always "Tarot" here, not the keyword this screen received.
			intent.putExtra("keyword", "Tarot");
			intent.putExtra("arralist", cardNames);
			intent.putExtra("arralistNo", pickedIndexes);

			// The result comes back to onActivityResult under coverFlowRequestCode.
			startActivityForResult(intent, coverFlowRequestCode);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		default:
			break;

		}
	}

	/**
	 * Only the cover flow's back result (100100200) resets the selection; other results, such as
	 * RESULT_CANCELED when that screen finishes without setting one, leave the choice as it is.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (coverFlowRequestCode == requestCode) {
			if (coverFlowResultCode == resultCode) {
				// Both texts go back to white because the text updates in resetSelection only ever
				// set yellow.
				chooseText.setTextColor(Color.WHITE);
				selectionText.setTextColor(Color.WHITE);
				// The scroll returns to the deck start before the deck is rebuilt.
				cardScroll.fullScroll(View.FOCUS_LEFT);
				resetSelection();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Leaves with the push-right slide animation.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * On any touch, closes an open info popup and clears all three flags and the tab highlights;
	 * returning false lets the touch continue to normal handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(howItWorksOpen || thingsToRememberOpen || whatIsTarotOpen){
			howItWorksOpen=false;
			whatIsTarotOpen = false;
			thingsToRememberOpen=false;
			resetTextColors();
			if(popupView != null)
				rootLayout.removeView(popupView);

		}

		return false;
	}
}
