package app.topics;

/**
 * Class for holding topic details.
 */
public final class Topic {
    /**
     * The topic id
     */
    public final int id;

    /**
     * The topic name
     */
    public final String name;

    /**
     * The topic url
     */
    public final String url;

    /**
     * abbr is accepted but not stored.
     */
    public Topic(int id, String name, String abbr, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    @Override
    public String toString() {
        return name;
    }
}
