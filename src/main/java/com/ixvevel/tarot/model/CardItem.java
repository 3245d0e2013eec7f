package com.ixvevel.tarot.model;

/**
 * One entry of the parsed card list; number holds the JSON integer as text.
 */
public class CardItem
{
	String name;
	String imageUrl;
	String number;
	/**
	 * @return the number
	 */
	public String getNumber() {
		return number;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	/**
	 * @param number the number to set
	 */
	public void setNumber(String number) {
		this.number = number;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
