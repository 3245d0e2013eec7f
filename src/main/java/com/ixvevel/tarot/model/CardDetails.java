package com.ixvevel.tarot.model;

/**
 * Plain text holder for one card; title and subtitle can only be set here, while meaning and
 * description can also be read.
 */
public class CardDetails
{
	String title;
	String subtitle;
	String meaning;
	String description;

	public String getMeaning() {
		return meaning;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public void setMeaning(String meaning) {
		this.meaning = meaning;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
