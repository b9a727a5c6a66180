/*
 * Static holders shared across the whole process for topic data: entry objects, raw string-array
 * rows, lookups by name, a two-dimensional table and group names.
 */
package app.topics;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class TopicTable {
	public static final ArrayList<TopicEntry> topicList = new ArrayList<TopicEntry>();

	public static final ArrayList<String[]> topics = new ArrayList<String[]>();

	public static final HashMap<String, String[]> topicsByName = new HashMap<String, String[]>();

	/**
	 * Not final and never initialised here, so it is null until some code assigns it.
	 */
	public static String[][] table;

	public static final ArrayList<String> groupNames = new ArrayList<String>();

	public static final HashMap<String, TopicEntry> entriesByName = new HashMap<String, TopicEntry>();
}
