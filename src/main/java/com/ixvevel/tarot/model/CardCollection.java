/*
 * Pairs a card list with a list of image URLs; AppUtils.parseCardList fills both while walking the
 * same JSON entries.
 */
package com.ixvevel.tarot.model;

import java.util.ArrayList;

public class CardCollection
{
	private ArrayList cards;
	private ArrayList imageUrls;
	public ArrayList getCards() {
		return cards;
	}
	public void setCards(ArrayList cards) {
		this.cards = cards;
	}
	public ArrayList getImageUrls() {
		return imageUrls;
	}
	public void setImageUrls(ArrayList imageUrls) {
		this.imageUrls = imageUrls;
	}
	
}
