/*
 * Process-wide static topic list plus a name lookup, filled once by TermListFragment.
 */
package app.topics;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class TopicIndex {
	public static final ArrayList<Topic> topics = new ArrayList<Topic>();

	public static final HashMap<String, Topic> topicsByName = new HashMap<String, Topic>();
}
