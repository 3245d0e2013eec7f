package com.ixvevel.tarot.model;

/**
 * Plain text holder for one card; number and imageUrl can only be set here, while name and
 * description can also be read.
 */
public class CardDetails
{
	String number;
	String imageUrl;
	String name;
	String description;

	public String getName() {
		return name;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getDescription() {
		return description;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
