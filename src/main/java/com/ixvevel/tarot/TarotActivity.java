/*
 * Runs the tarot start screen, where three text tabs each toggle one shared floating help panel
 * and four spread tiles open the card chooser with 3, 4, 5 or 10 cards. The three showing flags
 * record which panel is open. The click and touch handlers keep at most one flag true while adding
 * or removing floatingView in rootLayout. A spread opens only once deck holds 78 cards, and deck
 * and deckIndices travel to the chooser as intent extras. The 10-card tile also needs the
 * companion package, checked in onCreate and again in each onResume.
 */
package com.ixvevel.tarot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.astrospeak.tarot.R;
import com.ixvevel.tarot.application.MyApplication;
import com.ixvevel.tarot.model.CardItem;
import com.ixvevel.tarot.rating.RatingManager;
import com.ixvevel.tarot.util.FontManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TarotActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
	/**
	 * Set to "Tarot" in onCreate and shown in the title view.
	 */
	private String title;
	/**
	 * The click and touch handlers leave at most one of these three flags true.
	 */
	boolean showingWhatIsTarot;
	boolean showingThingsToRemember;
	boolean showingHowItWorks;
	ImageView cards3Image;
	private ImageView cards10Image;
	/**
	 * Holds the dialog last built by showDownloadDialog; each call replaces it with a new one.
	 */
	AlertDialog downloadDialog;
	RelativeLayout rootLayout;
	/**
	 * The panel most recently added to rootLayout, or null before the first one; removing it does
	 * not clear this reference.
	 */
	View floatingView;
	/**
	 * Passed whole to the chooser; startSpread needs exactly 78 entries here.
	 */
	ArrayList deck;
	/**
	 * Grows with every addDeckIndices call and is never cleared here, so repeated calls append the
	 * same numbers again.
	 */
	ArrayList deckIndices;
	private TextView howItWorksView;
	private TextView thingsToRememberView;
	/**
	 * Refreshed in onCreate and onResume; it gates the 10-card spread and picks that tile's image.
	 */
	boolean astrospeakInstalled;

	public TarotActivity() {
		deck = new ArrayList();
		deckIndices = new ArrayList();
		astrospeakInstalled = false;
		// True, so the first back press only warns.
		firstBackPress = true;
	}

	/**
	 * Configures the rating singleton through its fluent setters, then onAppLaunched counts this
	 * launch, and TarotIndexListener gets this activity.
	 */
	final void setupRatingDialog() {
		// The prompt needs no install-age wait and at least 4 launches, with a remind interval of
		// 7. The launch is recorded before showRateDialogIfNeeded runs.
		RatingManager.getInstance(this).setInstallDaysUntilPrompt(0).setLaunchesUntilPrompt(4).setRemindInterval(7)
				.setShowNeutralButton(true).setForceShow(false).setCancelable(false)
				.setListener(new TarotIndexListener(this)).setMessageRes(R.string.rate_dialog_message)
				.setTitleRes(R.string.rate_dialog_title).setNeutralButtonRes(R.string.rate_dialog_cancel)
				.setNegativeButtonRes(R.string.rate_dialog_no).setPositiveButtonRes(R.string.rate_dialog_ok)
				.onAppLaunched();
		RatingManager.showRateDialogIfNeeded(this);
	}

	// The card chooser is only opened once the full 78-card deck has been loaded.
	private void startSpread(int cardCount) {
		if (deck != null && deck.size() == 78)
			openCardChooser(cardCount);
	}

	/**
	 * Replaces any open panel with a new one, fills it with text, shows one of its two arrows and
	 * sets margins so the panel sits below the anchor (arrowUp) or above it.
	 */
	private void showFloatingView(View view, String text, boolean arrowUp) {
		if (floatingView != null)
			rootLayout.removeView(floatingView);
		// Inflating against rootLayout with attachToRoot false gives the view rootLayout's
		// margin-capable layout params without attaching it; addView then attaches it once.
		floatingView = getLayoutInflater().inflate(R.layout.prashnavali_floting_view, rootLayout, false);
		rootLayout.addView(floatingView);
		ScrollView scrollView = (ScrollView) floatingView.findViewById(R.id.scrollView_prashnavali);
		ImageView arrowView;
		if (arrowUp) {
			arrowView = (ImageView) floatingView.findViewById(R.id.iv_arrow_up);
			arrowView.setVisibility(View.VISIBLE);
			floatingView.findViewById(R.id.iv_arrow_down).setVisibility(View.GONE);
		} else {
			arrowView = (ImageView) floatingView.findViewById(R.id.iv_arrow_down);
			arrowView.setVisibility(View.VISIBLE);
			floatingView.findViewById(R.id.iv_arrow_up).setVisibility(View.GONE);
		}
		TextView descriptionView = (TextView) floatingView.findViewById(R.id.tv_description);
		descriptionView.setTypeface(FontManager.getTypeface(this));
		floatingView.findViewById(R.id.iv_close).setOnClickListener(new ResetClickListener(this));
		scrollView.setVisibility(View.VISIBLE);
		descriptionView.setText(text);
		// Screen size feeds the 10% side margins and 3% end gap: on a 1000×2000 screen these are
		// 100 px and 60 px.
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int location[] = new int[2];
		view.getLocationOnScreen(location);
		// On-screen bottom edge of the anchor: top at y=300 with height 100 gives 400.
		int anchorBottom = location[1] + view.getHeight();
		if (arrowUp) {
			if (floatingView.getLayoutParams() instanceof MarginLayoutParams) {
				MarginLayoutParams panelParams = (MarginLayoutParams) floatingView
						.getLayoutParams();
				// With the arrow up, the panel starts at the anchor's bottom and stops 3% of the
				// screen height above the bottom.
				panelParams.topMargin = anchorBottom;
				panelParams.bottomMargin = (int) (screenHeight * 0.03D);
				// Both arrow cases also set the arrow's left margin to |anchor x − 10% width|, so
				// anchor x=250 on a 1000-px screen gives 150, lining the arrow up with the anchor
				// inside the panel.
				panelParams.leftMargin = (int) (screenWidth * 0.1D);
				panelParams.rightMargin = (int) (screenWidth * 0.1D);
			}
			((MarginLayoutParams) arrowView.getLayoutParams()).leftMargin = Math.abs(location[0]
					- (int) (screenWidth * 0.1D));
		} else {
			if (floatingView.getLayoutParams() instanceof MarginLayoutParams) {
				MarginLayoutParams panelParams = (MarginLayoutParams) floatingView
						.getLayoutParams();
				// With the arrow down, the panel ends at the anchor's top: anchor top at 1500 on a
				// 2000-px screen gives bottomMargin 500 and topMargin 60.
				panelParams.bottomMargin = screenHeight - location[1];
				panelParams.topMargin = (int) (screenHeight * 0.03D);
				panelParams.leftMargin = (int) (screenWidth * 0.1D);
				panelParams.rightMargin = (int) (screenWidth * 0.1D);
			}
			((MarginLayoutParams) arrowView.getLayoutParams()).leftMargin = Math.abs(location[0]
					- (int) (screenWidth * 0.1D));
		}
	}

	/**
	 * Appends each item's number in list order; null or empty input adds nothing, and an element
	 * that is not a CardItem makes the cast throw.
	 */
	void addDeckIndices(ArrayList list) {
		if (list != null && !list.isEmpty())
			for (int i = 0; i < list.size(); i++)
				deckIndices.add(((CardItem) list.get(i)).getNumber());

	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package not on the device, which becomes
	 * false; any other result counts as installed.
	 */
	private boolean isPackageInstalled(String packageName) {
		PackageManager packageManager = getPackageManager();
		boolean installed;
		try {
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Both backgrounds must be GradientDrawable, or the casts throw. The fill is transparent, with
	 * a 1-px gray outline.
	 */
	final void resetTextStyles() {
		// Clears any tab highlight; the click handlers call it before highlighting a tab, so at
		// most one tab shows the highlight.
		howItWorksView.setTextColor(getResources().getColor(R.color.white));
		thingsToRememberView.setTextColor(getResources().getColor(R.color.white));
		GradientDrawable howItWorksBackground = (GradientDrawable) howItWorksView.getBackground();
		howItWorksBackground.setColor(Color.TRANSPARENT);
		howItWorksBackground.setStroke(1, getResources().getColor(R.color.gray));
		GradientDrawable thingsToRememberBackground = (GradientDrawable) thingsToRememberView.getBackground();
		thingsToRememberBackground.setColor(Color.TRANSPARENT);
		thingsToRememberBackground.setStroke(1, getResources().getColor(R.color.gray));
	}

	/**
	 * The chooser receives the spread size under "cards" and both lists under "arralist" and
	 * "arralistNo", so renaming a key here needs the same change where it is read; startSpread(5)
	 * sends cards=5.
	 */
	private void openCardChooser(int cardCount) {
		Intent intent = new Intent(this, TarotCardCooserActivity.class);
		intent.putExtra("keyword", "Tarot");
		intent.putExtra("cards", cardCount);
		intent.putExtra("arralist", deck);
		intent.putExtra("arralistNo", deckIndices);
		startActivity(intent);
		// Called right after startActivity so the chooser slides in from the side.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * Builds a new cancelable dialog on each call; its close and download views get listeners that
	 * receive this activity.
	 */
	private void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = getLayoutInflater().inflate(R.layout.customdialog, null);
		TextView downloadView = (TextView) view.findViewById(R.id.tv_download);
		view.findViewById(R.id.tv_close).setOnClickListener(new DismissDialogListener(this));
		downloadView.setOnClickListener(new DownloadDialogClickListener(this));
		builder.setView(view);
		builder.setCancelable(true);
		downloadDialog = builder.create();
		downloadDialog.show();
	}

	/**
	 * Run before a spread starts, so no highlight, panel or open flag is left when the user comes
	 * back.
	 */
	private void resetSelection() {
		resetTextStyles();
		if (floatingView != null)
			rootLayout.removeView(floatingView);
		showingHowItWorks = false;
		showingWhatIsTarot = false;
		showingThingsToRemember = false;
	}

	/**
	 * While firstBackPress is true a press only warns and clears it; a press while it is false
	 * finishes the activity.
	 */
	public void onBackPressed() {
		if (firstBackPress) {
			// The posted runnable runs 1600 ms later.
			Toast.makeText(this, "Press again to Exit...", Toast.LENGTH_SHORT).show();
			firstBackPress = false;
			(new Handler()).postDelayed(new EnableFlagRunnable(this), 1600L);
		} else {
			finish();
		}
	}

	/**
	 * Each tab toggles its own panel: a second tap on the same tab closes it, and a tap on another
	 * tab replaces it.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_tap:
			if (showingWhatIsTarot) {
				if (floatingView != null)
					rootLayout.removeView(floatingView);
				showingWhatIsTarot = false;
			} else {
				if (showingHowItWorks || showingThingsToRemember)
					if (floatingView != null)
						rootLayout.removeView(floatingView);
				// The tab whose panel this replaces loses its highlight.
				resetTextStyles();
				showingWhatIsTarot = true;
				showingThingsToRemember = false;
				showingHowItWorks = false;
				showFloatingView(view, getResources().getString(R.string.what_is_tarot), true);
			}
			break;
		case R.id.tv_how_it_works:
			// Called before either branch, so closing this tab's panel also drops its highlight.
			resetTextStyles();
			if (showingHowItWorks) {
				if (floatingView != null)
					rootLayout.removeView(floatingView);
				showingHowItWorks = false;
			} else {
				if (showingThingsToRemember || showingWhatIsTarot)
					if (floatingView != null)
						rootLayout.removeView(floatingView);
				showingHowItWorks = true;
				showFloatingView(view, getResources().getString(R.string.how_does_it_works_details_tarot), false);
				// The highlight is applied after showFloatingView: fill and outline both take
				// selected_faq and the text turns black.
				GradientDrawable background = (GradientDrawable) howItWorksView.getBackground();
				background.setColor(getResources().getColor(R.color.selected_faq));
				background.setStroke(1, getResources().getColor(R.color.selected_faq));
				howItWorksView.setTextColor(getResources().getColor(R.color.black));
				showingThingsToRemember = false;
				showingWhatIsTarot = false;
			}
			break;
		case R.id.tv_things_to_remember:
			resetTextStyles();
			if (showingThingsToRemember) {
				if (floatingView != null)
					rootLayout.removeView(floatingView);
				showingThingsToRemember = false;
			} else {
				if (showingHowItWorks || showingWhatIsTarot)
					if (floatingView != null)
						rootLayout.removeView(floatingView);
				// Unlike the other tabs, the flags are set here only after the panel is shown.
				showFloatingView(view, getResources().getString(R.string.thins_to_remember_details_tarot), false);
				showingHowItWorks = false;
				showingThingsToRemember = true;
				showingWhatIsTarot = false;
				GradientDrawable background = (GradientDrawable) thingsToRememberView.getBackground();
				background
						.setColor(getResources().getColor(R.color.selected_faq));
				background.setStroke(1, getResources().getColor(
						R.color.selected_faq));
				thingsToRememberView.setTextColor(getResources().getColor(
						R.color.black));
			}
			break;
		// The back arrow goes through the same two-press rule as the system back key.
		case R.id.iv_back:
			onBackPressed();
			break;

		// Each spread tile first closes any panel, then passes its size, here 3, to startSpread,
		// which does nothing until the deck is loaded.
		case R.id.linear_spread_3_cards:
			resetSelection();
			startSpread(3);
			break;

		case R.id.linear_spread_4_cards:
			resetSelection();
			startSpread(4);
			break;

		case R.id.linear_spread_5_cards:
			resetSelection();
			startSpread(5);
			break;

		// Without the companion package the tile only offers the download dialog, and the deck is
		// not checked.
		case R.id.linear_spread_10_cards:
			resetSelection();
			if (astrospeakInstalled)
				startSpread(10);
			else
				showDownloadDialog();
			break;

		}

	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_tarot);
		// Checked before any view is wired; onResume checks again, since the package may be
		// installed while the user is away.
		astrospeakInstalled = isPackageInstalled("com.ixvevel.astrospeak");
		MyApplication.trackScreen("Tarot");
		(new Handler()).postDelayed(new TarotActivityRunTask(this), 600L);
		rootLayout = (RelativeLayout) findViewById(R.id.relative_layout_Root);
		// Touches on the root and content areas reach onTouch, which closes any open panel.
		rootLayout.setOnTouchListener(this);
		findViewById(R.id.notification).setOnClickListener(new TarotClickListener(this));
		findViewById(R.id.linear_content).setOnTouchListener(this);
		title = "Tarot";
		findViewById(R.id.iv_back).setOnClickListener(this);
		cards3Image = (ImageView) findViewById(R.id.iv_3cards);
		// Each tile image uses its own drawable as the placeholder, so the tile looks the same
		// while Picasso loads it.
		Picasso.with(this).load(R.drawable.card_option_1)
				.placeholder(R.drawable.card_option_1).into(cards3Image);
		
		findViewById(R.id.linear_spread_3_cards).setOnClickListener(this);
		findViewById(R.id.linear_spread_4_cards).setOnClickListener(this);
		findViewById(R.id.linear_spread_5_cards).setOnClickListener(this);
		findViewById(R.id.linear_spread_10_cards).setOnClickListener(this);
		ImageView cards4Image = (ImageView) findViewById(R.id.iv_4cards);
		Picasso.with(this).load(R.drawable.card_option_2).placeholder(R.drawable.card_option_2).into(cards4Image);
		ImageView cards5Image = (ImageView) findViewById(R.id.iv_5cards);
		Picasso.with(this).load(R.drawable.card_option_3).placeholder(R.drawable.card_option_3).into(cards5Image);
		// The 10-card image is loaded in onResume, not here, because it depends on whether the
		// package is installed.
		cards10Image = (ImageView) findViewById(R.id.iv_10cards);
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setTypeface(FontManager.getTypeface(this));
		titleView.setText(title);
		((TextView) findViewById(R.id.tv_heading_prashnavali)).setTypeface(FontManager.getTypeface(this));
		TextView tapView = (TextView) findViewById(R.id.tv_tap);
		tapView.setTypeface(FontManager.getTypeface(this));
		tapView.setOnClickListener(this);
		howItWorksView = (TextView) findViewById(R.id.tv_how_it_works);
		howItWorksView.setTypeface(FontManager.getTypeface(this));
		howItWorksView.setOnClickListener(this);
		thingsToRememberView = (TextView) findViewById(R.id.tv_things_to_remember);
		// Once the views are wired, LoadCardsTask is executed as the last step.
		thingsToRememberView.setTypeface(FontManager.getTypeface(this));
		thingsToRememberView.setOnClickListener(this);
		(new LoadCardsTask(this)).execute();
	}

	/**
	 * Adds nothing beyond the superclass call.
	 */
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Runs on every return to the screen: if the package is installed the 10-card tile shows the
	 * unlock image, otherwise the locked one.
	 */
	protected void onResume() {
		super.onResume();
		astrospeakInstalled = isPackageInstalled("com.ixvevel.astrospeak");
		int imageRes;
		int placeholderRes;
		if (astrospeakInstalled) {
			imageRes = R.drawable.card_option_4_unlock;
			placeholderRes = R.drawable.card_option_4_unlock;
		} else {
			imageRes = R.drawable.card_option_4;
			placeholderRes = R.drawable.card_option_4;
		}
		Picasso.with(this).load(imageRes).placeholder(placeholderRes).into(cards10Image);
	}

	/**
	 * Only the tab highlight is cleared; the open flags and any attached panel stay as they were.
	 */
	protected void onStop() {
		super.onStop();
		resetTextStyles();
	}

	/**
	 * A touch while a panel is open closes it and clears all flags and highlights; returning false
	 * leaves the touch unconsumed, so the view's own handling still runs.
	 */
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (showingHowItWorks || showingThingsToRemember || showingWhatIsTarot) {
			showingHowItWorks = false;
			showingWhatIsTarot = false;
			showingThingsToRemember = false;
			resetTextStyles();
			if (floatingView != null)
				rootLayout.removeView(floatingView);
		}
		return false;
	}

	/**
	 * True until the first back press clears it.
	 */
	boolean firstBackPress;
}
