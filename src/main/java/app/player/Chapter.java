/*
 * Named chapter with a start time in seconds, plus an offset and URL that can be set afterwards;
 * chapters sort by name.
 */
package app.player;

/**
 * Bean that represents a chapter.
 */
public class Chapter implements Comparable {

	private String name;
	private float seconds;
	private long offset;
	private String url;
	
	public Chapter(String name, float seconds) {
		this.name = name;
		this.seconds = seconds;
	}

	public int compareByName(Chapter another) {
		return this.name.compareTo(another.name);
	}

	public String getName() {
		return this.name;
	}
	
	public long getOffset(){
		return offset;
	}

	// Method from Comparable
	@Override
	public int compareTo(Object another) {
		// The argument is cast to Chapter, so comparing with another type throws
		// ClassCastException, and a null name on this chapter throws NullPointerException.
		return this.compareByName((Chapter) another);
	}
	
	public String getUrl(){
		return this.url;
	}

	public float getSeconds() {
		return seconds;
	}
	
	public void setOffset(long offset){
		this.offset = offset;
	}
	
	public void setUrl(String url){
		this.url = url;
	}
	@Override
	public String toString() {
		return name + " (" + seconds + "sec)";
	}
}
