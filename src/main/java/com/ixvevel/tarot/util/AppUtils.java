/*
 * Static UI helpers: one shared progress dialog, toasts, store and share intents, reading an asset
 * into a string, and parsing card JSON into a CardCollection. The progress dialog lives in a
 * single static field, so showProgress dismisses any earlier dialog before replacing it. A string
 * returned by readAssetFile can be passed straight to parseCardList.
 */
package com.ixvevel.tarot.util;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.astrospeak.tarot.R;
import com.ixvevel.tarot.model.CardCollection;
import com.ixvevel.tarot.model.CardItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils
{
	/**
	 * Only one progress dialog is tracked at a time, and it holds on to the Context it was built
	 * with.
	 */
	static ProgressDialog progressDialog;

	public static void dismissProgress()
	{
		// Every exception from dismissing is swallowed, so this call never throws.
		try
		{

			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();

			}
		}
		catch (Exception e)
		{

		}

	}

	public static void showProgress(Context context)
	{
		// The earlier dialog is dismissed first so it is not left showing once the field is
		// overwritten.
		dismissProgress();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getResources().getString(R.string.PROGRESS_DIALOG_MESSAGE));
		progressDialog.setCancelable(false);
		progressDialog.show();

	}

	public static void showToast(Context context, String mssg)
	{
		// A null message or a null context shows nothing.
		if (mssg != null && context != null)
		{
			Toast.makeText(context, mssg, Toast.LENGTH_SHORT).show();
		}
	}

	public static void openMarketPage(Context context)
	{
		String packageName = "com.ixvevel.astrospeak";
		Uri uri = Uri.parse("market://details?id=" + packageName);
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// Tries the market: scheme first, and falls back to the web page if no app handles it.
		try
		{
			context.startActivity(myAppLinkToMarket);
		}
		catch (ActivityNotFoundException e)
		{
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
		}

	}
	
	public static void shareText(Context context, String linkForShare)
	{
		// A null link shows a toast instead of opening the chooser.
		if (linkForShare!=null)
		{
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, linkForShare);
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(Intent.createChooser(shareIntent, ""));
		}else{
			showToast(context, "no link available to share");
		}
	}
	public static String readAssetFile(Context context, String path)
	{
		String json = null;
		try
		{
			InputStream is = context.getAssets().open(path);
			// The buffer is sized from available(), one read() fills it, and the bytes are decoded
			// as UTF-8.
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
			// On any IOException, including a missing asset, the method returns null.
			return null;
		}
		return json;
	}
	
	public static CardCollection parseCardList(Context context, String jsonString){
		
		CardCollection cardList = new CardCollection();
		ArrayList arrayList = new ArrayList();
		ArrayList imageUrlArray = new ArrayList();
		try
		{
			// Expects an object with a "data" array whose entries each have name, imageUrl and an
			// integer number; if any is missing, a JSONException ends parsing.
			JSONArray jsonArray = (new JSONObject(jsonString)).getJSONArray("data");
			if (jsonArray != null)
			{
				CardItem card;
				
				JSONObject cardObject = null;
				for(int i= 0; i<jsonArray.length(); i++)
				{
					cardObject = jsonArray.getJSONObject(i);
					 card = new CardItem();
					 card.setName(cardObject.getString("name"));
					 card.setImageUrl(cardObject.getString("imageUrl"));
					 // URLs are added in card order, so imageUrls[i] belongs to cards[i].
					 imageUrlArray.add(cardObject.getString("imageUrl"));
					 // The number is read as an int and stored as its decimal string; for example,
					 // 7 becomes "7".
					 card.setNumber(String.valueOf(cardObject.getInt("number")));
					 arrayList.add(card);
				}
				
			}
			// The lists are set only when parsing completes; on a JSONException both stay null and
			// a toast is shown.
			cardList.setCards(arrayList);
			cardList.setImageUrls(imageUrlArray);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			AppUtils.showToast(context, "Error : Parsing error");
		}
		return cardList;
	}

}
